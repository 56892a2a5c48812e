package androidx.paging;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * The app's task success listeners under this name (an R8 lambda group of Kotlin lambdas handed to
 * Task.addOnSuccessListener), chosen by case number: 6 the signed-in Google account of the first-run
 * backup screen (BackupInFirstRunActivity), 8 the text read from a captured NID front page
 * (NidCaptureListener). The lambda gets the task's result.
 */
public final class u_2 implements OnSuccessListener<Object> {
    public final int caseNo;
    public final Function1<Object, ?> function;

    @SuppressWarnings("unchecked")
    public u_2(int caseNo, Function1<?, ?> function) {
        this.caseNo = caseNo;
        this.function = (Function1<Object, ?>) function;
    }

    @Override
    public void onSuccess(Object result) {
        switch (caseNo) {
            case 6:
            case 8:
                function.invoke(result);
                return;
            default:
        }
    }
}
