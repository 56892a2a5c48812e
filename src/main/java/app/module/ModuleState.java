package app.module;

import java.util.List;

/** What DynamicModuleLoader found: the names of the feature modules that are present. */
public final class ModuleState {
    public final List<String> modules;

    public ModuleState(List<String> modules) {
        this.modules = modules;
    }
}
