package ip;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvalio.itelmobiledialer.ui2.outcallpackages.OutcallPackageModel;

/**
 * Parcelable creator of OutcallPackageModel (kind 0, the only one its caller uses): rebuilds a
 * package from a parcel in the order OutcallPackageModel.writeToParcel wrote it.
 */
public final class OutcallPackageCreator implements Parcelable.Creator<OutcallPackageModel> {
    public final int kind;

    public OutcallPackageCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public OutcallPackageModel createFromParcel(Parcel in) {
        return new OutcallPackageModel(in);
    }

    @Override
    public OutcallPackageModel[] newArray(int size) {
        return new OutcallPackageModel[size];
    }
}
