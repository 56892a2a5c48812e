/*
 * Supplies four shared factories that fetch an Executor from the container passed as c and wrap it
 * in an a1_2. The int kind picks the lookup key, and each key pairs a qualifier class with
 * Executor.class. Kinds 0, 1 and 2 pick the blocking, lightweight and background qualifiers. Kind
 * 3, or any other int, uses MobileTopUpViewModel as the qualifier. Every path through create calls
 * createExecutor, so the two methods give the same result.
 */
package app.executor;

import app.component.DependencyFactory;
import app.component.QualifiedType;
import app.qualifier.BackgroundExecutor;
import app.qualifier.BlockingExecutor;
import app.qualifier.LightweightExecutor;
import app.qualifier.MobileTopUpViewModel;
import app.view.ViewUtils;

import java.util.concurrent.Executor;

import kotlinx.coroutines.a1_2;

public final class ExecutorProvider implements DependencyFactory {
    /**
     * Each kind value here matches one branch of the switch in createExecutor. UI (3) has no case
     * of its own and goes to the default branch.
     */
    public static final ExecutorProvider BLOCKING = new ExecutorProvider(0);
    public static final ExecutorProvider LIGHTWEIGHT = new ExecutorProvider(1);
    public static final ExecutorProvider BACKGROUND = new ExecutorProvider(2);
    public static final ExecutorProvider UI = new ExecutorProvider(3);
    public final int kind;

    /**
     * The constructor checks nothing, so any int is accepted. Values other than 0, 1 and 2 act
     * like UI.
     */
    public ExecutorProvider(int i) {
        this.kind = i;
    }

    public final a1_2 createExecutor(ViewUtils c) {
        switch (this.kind) {
            case 0: {
                Object value = c.get(new QualifiedType(BlockingExecutor.class, Executor.class));
                ld.b_2.g(value, "c.get(Qualified.qualifie…a, Executor::class.java))");
                // The cast throws ClassCastException if the container returns something that is
                // not an Executor for this key.
                return new a1_2((Executor) value);
            }
            case 1: {
                Object value2 = c.get(new QualifiedType(LightweightExecutor.class, Executor.class));
                ld.b_2.g(value2, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return new a1_2((Executor) value2);
            }
            case 2: {
                Object value3 = c.get(new QualifiedType(BackgroundExecutor.class, Executor.class));
                ld.b_2.g(value3, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return new a1_2((Executor) value3);
            }
            // Reached for kind 3 and for any kind outside 0 to 2.
            default: {
                Object value4 = c.get(new QualifiedType(MobileTopUpViewModel.class, Executor.class));
                ld.b_2.g(value4, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return new a1_2((Executor) value4);
            }
        }
    }

    @Override
    public final Object create(ViewUtils c) {
        // Each case, and the fall-through return below, make the same call, so kind has no effect
        // at this level.
        switch (this.kind) {
            case 0: {
                return this.createExecutor(c);
            }
            case 1: {
                return this.createExecutor(c);
            }
            case 2: {
                return this.createExecutor(c);
            }
        }
        return this.createExecutor(c);
    }
}
