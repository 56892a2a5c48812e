package pl;

import java.security.PrivilegedAction;

/**
 * Privileged class-loading actions, chosen by case number. 2 (MediaCompressUtils.loadClassOrNull,
 * for a class without a class loader): loads the named class through the system class loader; a
 * missing class surfaces as ClassNotFoundException.
 */
public final class LoadClassAction implements PrivilegedAction<Object> {

    public final String name;
    public final int caseNo;

    public LoadClassAction(String name, int caseNo) {
        this.name = name;
        this.caseNo = caseNo;
    }

    @Override
    public Object run() {
        switch (caseNo) {
            case 2:
                try {
                    return ClassLoader.getSystemClassLoader().loadClass(name);
                } catch (ClassNotFoundException e) {
                    throw LoadClassAction.<RuntimeException>rethrow(e);
                }
            default:
                throw new IllegalStateException("no action for case " + caseNo);
        }
    }

    /** Rethrows a checked exception unchanged, so the caller's catch of it still applies. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
