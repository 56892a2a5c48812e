package config;

/**
 * Product line of the build; the splash uses it when the layout follows the variant.
 */
public enum ProductVariant {
    ExpressCloudTalk
}
