/*
 * Rebuilds map and measurement model objects from an Android Parcel. The integer given to the
 * constructor picks which class one creator instance produces. createFromParcel switches on that
 * integer and reads a bound from the parcel. It then loops, reading one int tag per field; the
 * tag's low 16 bits choose which local the next value goes into, and ids without a case go to the
 * default branch. Once the position reaches the bound, the collected locals become constructor
 * arguments or field assignments on a new instance. newArray switches on the same integer, so both
 * switches must map each number to the same class.
 */
package app.maps.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.maps.zzal;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.StampStyle;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLink;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import com.google.android.gms.maps.model.StreetViewSource;
import com.google.android.gms.maps.model.StrokeStyle;
import com.google.android.gms.maps.model.StyleSpan;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.gms.measurement.internal.zzad;
import com.google.android.gms.measurement.internal.zzam;
import com.google.android.gms.measurement.internal.zzbb;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzmh;
import com.google.android.gms.measurement.internal.zznc;

import java.util.ArrayList;

import kotlinx.coroutines.f0_2;

import w5.d_2;

import app.maps.parcel.a;

import convert.ByteToBool;

/**
 * Implements the standard Parcelable.Creator contract: Android calls createFromParcel to rebuild
 * one object and newArray to allocate an array of the same type. The raw interface type is used,
 * so both methods return Object and callers must cast. Kinds 0 to 28 each name one class. Every
 * other value, including negative ones, falls to the default branch of both switches and yields
 * zzmh.
 */
public final class MapModelCreator implements Parcelable.Creator {
    /**
     * Set once in the constructor and final, so a given instance always builds the same class. No
     * range check is made: a value such as 29 or -1 is accepted and selects the default branches.
     */
    public final int kind;

    public MapModelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Every case has the same shape. Locals start at the value the result gets when that field is
     * missing: null, zero, false, or a stated default. Each tag that is seen overwrites its local,
     * so a repeated id keeps the last value read. Objects are built only after the loop ends, and
     * from the locals alone.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            // Kind 0 yields a CameraPosition from a LatLng at id 2 and floats at ids 3, 4 and 5.
            case 0: {
                // The value returned here bounds the loop below: fields are read only while the
                // parcel's data position is under it.
                int end = f0_2.P(parcel);
                LatLng latLng = null;
                float f = 0.0f;
                float f2 = 0.0f;
                float f3 = 0.0f;
                // Parcel.readInt advances the position by four bytes, so every pass consumes at
                // least its tag. The loop stops as soon as the position reaches end.
                while (parcel.dataPosition() < end) {
                    // The tag is kept as the full int; only the switch below narrows it.
                    int readInt = parcel.readInt();
                    // Casting to char keeps only the low 16 bits, so the upper bits never affect
                    // which case runs. For example, a tag of 0x00080002 selects case 2. Each
                    // reader call still receives the full int, upper bits included.
                    switch ((char) readInt) {
                        case 2:
                            // Nested objects are rebuilt by passing the matching CREATOR to the
                            // reader, so this LatLng is decoded by LatLng.CREATOR rather than by
                            // code in this case.
                            latLng = (LatLng) f0_2.g(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 3:
                            f2 = f0_2.C(parcel, readInt);
                            break;
                        case 4:
                            f3 = f0_2.C(parcel, readInt);
                            break;
                        case 5:
                            f = f0_2.C(parcel, readInt);
                            break;
                        // Ids this kind has no case for reach this branch, 0 and 1 included here.
                        // Nothing is stored, so every local keeps its value and the loop moves on
                        // to the next tag.
                        default:
                                f0_2.L(parcel, readInt);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                // Arguments follow id order, not local-name order. Id 2's LatLng comes first, then
                // ids 3, 4 and 5 as f2, f3 and f. A missing LatLng stays null and a missing float
                // stays 0.
                return new CameraPosition(latLng, f2, f3, f);
            }
            // Kind 1 builds a TileOverlayOptions by assigning its fields directly instead of
            // passing them to a constructor.
            case 1: {
                int end = f0_2.P(parcel);
                IBinder iBinder = null;
                float f = 0.0f;
                boolean flag = false;
                float f2 = 0.0f;
                // Field 5 is the only local here that starts at true. A parcel without id 5
                // therefore ends with d = true, while a parcel without id 3 ends with b = false.
                boolean flag2 = true;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            iBinder = f0_2.E(parcel, readInt);
                            break;
                        case 3:
                            flag = f0_2.x(parcel, readInt);
                            break;
                        case 4:
                            f = f0_2.C(parcel, readInt);
                            break;
                        case 5:
                            flag2 = f0_2.x(parcel, readInt);
                            break;
                        case 6:
                            f2 = f0_2.C(parcel, readInt);
                            break;
                        default:
                                f0_2.L(parcel, readInt);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
                tileOverlayOptions.b = true;
                tileOverlayOptions.d = true;
                tileOverlayOptions.e = 0.0f;
                // The id 2 binder is handed to zzal.zzc. When id 2 is absent, iBinder is still
                // null and that null is what zzal.zzc receives.
                tileOverlayOptions.a = zzal.zzc(iBinder);
                // These parcel-derived assignments come after the literal ones above. The final
                // values therefore always come from the locals, and the locals' own initial values
                // decide what a missing id produces.
                tileOverlayOptions.b = flag;
                tileOverlayOptions.c = f;
                tileOverlayOptions.d = flag2;
                tileOverlayOptions.e = f2;
                return tileOverlayOptions;
            }
            // Kind 2 reads four LatLng values from ids 2 to 5 and a LatLngBounds from id 6, each
            // through its own CREATOR. It passes them to VisibleRegion in id order, and any
            // missing one is null.
            case 2: {
                int end = f0_2.P(parcel);
                LatLng latLng = null;
                LatLng latLng2 = null;
                LatLng latLng3 = null;
                LatLng latLng4 = null;
                LatLngBounds latLngBounds = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            latLng = (LatLng) f0_2.g(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 3:
                            latLng2 = (LatLng) f0_2.g(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 4:
                            latLng3 = (LatLng) f0_2.g(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 5:
                            latLng4 = (LatLng) f0_2.g(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 6:
                            latLngBounds = (LatLngBounds) f0_2.g(parcel, readInt, LatLngBounds.CREATOR);
                            break;
                        default:
                                f0_2.L(parcel, readInt);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                return new VisibleRegion(latLng, latLng2, latLng3, latLng4, latLngBounds);
            }
            // Kind 3 reads an int from id 2, a binder from id 3 and a boxed Float from id 4, and
            // builds a Cap from them.
            case 3: {
                int end = f0_2.P(parcel);
                int i = 0;
                IBinder iBinder = null;
                // f is a boxed Float, so an absent id 4 leaves it null rather than 0.0. Kinds 10
                // and 23 keep floats in the same nullable form.
                Float f = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            i = f0_2.F(parcel, readInt);
                            break;
                        case 3:
                            iBinder = f0_2.E(parcel, readInt);
                            break;
                        case 4:
                            f = f0_2.D(parcel, readInt);
                            break;
                        default:
                                f0_2.L(parcel, readInt);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                // When id 3 is absent, the ternary passes null and no a object is created.
                // Otherwise the binder goes through d_2.b and the result is wrapped in a new a.
                return new Cap(i, iBinder == null ? null : new a(d_2.b(iBinder)), f);
            }
            // Kind 4 maps ids 2 to 10, in order, onto CircleOptions fields a to i. Id 3 holds the
            // only double in this case, and id 10 is a list built with PatternItem.CREATOR.
            case 4: {
                int end = f0_2.P(parcel);
                LatLng latLng = null;
                // The list stays null when id 10 is absent, so the CircleOptions then holds null
                // rather than an empty list.
                ArrayList list = null;
                double d = 0.0d;
                float f = 0.0f;
                float f2 = 0.0f;
                int i = 0;
                int i2 = 0;
                boolean flag = false;
                boolean flag2 = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            latLng = (LatLng) f0_2.g(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 3:
                            d = f0_2.A(parcel, readInt);
                            break;
                        case 4:
                            f = f0_2.C(parcel, readInt);
                            break;
                        case 5:
                            i = f0_2.F(parcel, readInt);
                            break;
                        case 6:
                            i2 = f0_2.F(parcel, readInt);
                            break;
                        case 7:
                            f2 = f0_2.C(parcel, readInt);
                            break;
                        case 8:
                            flag = f0_2.x(parcel, readInt);
                            break;
                        case 9:
                            flag2 = f0_2.x(parcel, readInt);
                            break;
                        case 10:
                            list = f0_2.l(parcel, readInt, PatternItem.CREATOR);
                            break;
                        default:
                                f0_2.L(parcel, readInt);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                // Every field is assigned from a local. A parcel missing id 8 or id 9 therefore
                // gives false for g or h, and a missing id 2 gives a null a.
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.a = latLng;
                circleOptions.b = d;
                circleOptions.c = f;
                circleOptions.d = i;
                circleOptions.e = i2;
                circleOptions.f = f2;
                circleOptions.g = flag;
                circleOptions.h = flag2;
                circleOptions.i = list;
                return circleOptions;
            }
            // Kind 5 reads twelve fields, ids 2 to 13, for a GroundOverlayOptions: a binder, a
            // LatLng, two floats, a LatLngBounds, two more floats, a boolean, three floats and a
            // final boolean.
            case 5: {
                int end = f0_2.P(parcel);
                IBinder iBinder = null;
                LatLng latLng = null;
                LatLngBounds latLngBounds = null;
                float f = 0.0f;
                float f2 = 0.0f;
                float f3 = 0.0f;
                float f4 = 0.0f;
                float f5 = 0.0f;
                float f6 = 0.0f;
                float f7 = 0.0f;
                boolean flag = false;
                boolean flag2 = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            iBinder = f0_2.E(parcel, readInt);
                            break;
                        case 3:
                            latLng = (LatLng) f0_2.g(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 4:
                            f = f0_2.C(parcel, readInt);
                            break;
                        case 5:
                            f2 = f0_2.C(parcel, readInt);
                            break;
                        case 6:
                            latLngBounds = (LatLngBounds) f0_2.g(parcel, readInt, LatLngBounds.CREATOR);
                            break;
                        case 7:
                            f3 = f0_2.C(parcel, readInt);
                            break;
                        case 8:
                            f4 = f0_2.C(parcel, readInt);
                            break;
                        case 9:
                            flag = f0_2.x(parcel, readInt);
                            break;
                        case 10:
                            f5 = f0_2.C(parcel, readInt);
                            break;
                        case 11:
                            f6 = f0_2.C(parcel, readInt);
                            break;
                        case 12:
                            f7 = f0_2.C(parcel, readInt);
                            break;
                        case 13:
                            flag2 = f0_2.x(parcel, readInt);
                            break;
                        default:
                                f0_2.L(parcel, readInt);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions();
                // The same fields are reassigned from locals further down. For a missing id the
                // result therefore holds the local's initial value: false for id 9, 0 for ids 10
                // to 12, and false for id 13.
                groundOverlayOptions.h = true;
                groundOverlayOptions.i = 0.0f;
                groundOverlayOptions.j = 0.5f;
                groundOverlayOptions.k = 0.5f;
                groundOverlayOptions.l = false;
                groundOverlayOptions.a = new a(d_2.b(iBinder));
                groundOverlayOptions.b = latLng;
                groundOverlayOptions.c = f;
                groundOverlayOptions.d = f2;
                groundOverlayOptions.e = latLngBounds;
                groundOverlayOptions.f = f3;
                groundOverlayOptions.g = f4;
                groundOverlayOptions.h = flag;
                groundOverlayOptions.i = f5;
                groundOverlayOptions.j = f6;
                groundOverlayOptions.k = f7;
                groundOverlayOptions.l = flag2;
                return groundOverlayOptions;
            }
            // Local names are crossed here: id 2 fills latLng2 and id 3 fills latLng. The
            // constructor takes latLng2 first, so id 2 always becomes the first LatLngBounds
            // argument and id 3 the second.
            case 6: {
                int end = f0_2.P(parcel);
                LatLng latLng = null;
                LatLng latLng2 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            latLng2 = (LatLng) f0_2.g(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 3:
                            latLng = (LatLng) f0_2.g(parcel, readInt, LatLng.CREATOR);
                            break;
                        default:
                                f0_2.L(parcel, readInt);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                return new LatLngBounds(latLng2, latLng);
            }
            // Kind 7 uses the same crossed naming as kind 6: id 2 goes into d2 and becomes the
            // first LatLng argument, and id 3 goes into d and becomes the second. For example, id
            // 2 = 48.1 and id 3 = 11.6 yields new LatLng(48.1, 11.6); a missing id gives 0.0.
            case 7: {
                int end = f0_2.P(parcel);
                double d = 0.0d;
                double d2 = 0.0d;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            d2 = f0_2.A(parcel, readInt);
                            break;
                        case 3:
                            d = f0_2.A(parcel, readInt);
                            break;
                        default:
                                f0_2.L(parcel, readInt);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                return new LatLng(d2, d);
            }
            // Kind 8 uses only id 2. Every other id takes the first branch of the if below, making
            // this loop a one-field form of the switch used elsewhere.
            case 8: {
                int end = f0_2.P(parcel);
                String text = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // The char cast applies here as in the switches, so only the low 16 bits are
                    // compared with 2.
                    if ((char) readInt != 2) {
                        f0_2.L(parcel, readInt);
                    } else {
                        text = f0_2.h(parcel, readInt);
                    }
                }
                f0_2.n(parcel, end);
                MapStyleOptions mapStyleOptions = new MapStyleOptions();
                // Runs after the loop on whatever id 2 produced, or on null if id 2 never
                // appeared. It runs before the text is stored in the new MapStyleOptions.
                yh.c_2.j(text, "json must not be null");
                mapStyleOptions.a = text;
                return mapStyleOptions;
            }
            // Kind 9 covers fourteen ids, 2 to 15: a LatLng, two strings, a binder, seven floats
            // and three booleans, all stored on a MarkerOptions.
            case 9: {
                int end = f0_2.P(parcel);
                LatLng latLng = null;
                String text = null;
                String text2 = null;
                IBinder iBinder = null;
                float f = 0.0f;
                float f2 = 0.0f;
                float f3 = 0.0f;
                // f4 starts at 0.5 and f6 at 1.0 instead of 0. A parcel without id 12 therefore
                // leaves k at 0.5, and one without id 14 leaves m at 1.0. Every other missing
                // float ends up as 0.
                float f4 = 0.5f;
                float f5 = 0.0f;
                float f6 = 1.0f;
                float f7 = 0.0f;
                boolean flag = false;
                boolean flag2 = false;
                boolean flag3 = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            latLng = (LatLng) f0_2.g(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 3:
                            text = f0_2.h(parcel, readInt);
                            break;
                        case 4:
                            text2 = f0_2.h(parcel, readInt);
                            break;
                        case 5:
                            iBinder = f0_2.E(parcel, readInt);
                            break;
                        case 6:
                            f = f0_2.C(parcel, readInt);
                            break;
                        case 7:
                            f2 = f0_2.C(parcel, readInt);
                            break;
                        case 8:
                            flag = f0_2.x(parcel, readInt);
                            break;
                        case 9:
                            flag2 = f0_2.x(parcel, readInt);
                            break;
                        case 10:
                            flag3 = f0_2.x(parcel, readInt);
                            break;
                        case 11:
                            f3 = f0_2.C(parcel, readInt);
                            break;
                        case 12:
                            f4 = f0_2.C(parcel, readInt);
                            break;
                        case 13:
                            f5 = f0_2.C(parcel, readInt);
                            break;
                        case 14:
                            f6 = f0_2.C(parcel, readInt);
                            break;
                        case 15:
                            f7 = f0_2.C(parcel, readInt);
                            break;
                        default:
                                f0_2.L(parcel, readInt);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                MarkerOptions markerOptions = new MarkerOptions(0);
                markerOptions.e = 0.5f;
                markerOptions.f = 1.0f;
                markerOptions.h = true;
                markerOptions.i = false;
                markerOptions.j = 0.0f;
                markerOptions.k = 0.5f;
                markerOptions.l = 0.0f;
                markerOptions.m = 1.0f;
                markerOptions.a = latLng;
                markerOptions.b = text;
                markerOptions.c = text2;
                // A missing id 5 leaves d null. A present binder goes through d_2.b and is wrapped
                // in a new a, the same pattern kind 3 uses.
                markerOptions.d = (iBinder == null ? null : new a(d_2.b(iBinder)));
                markerOptions.e = f;
                markerOptions.f = f2;
                markerOptions.g = flag;
                markerOptions.h = flag2;
                markerOptions.i = flag3;
                markerOptions.j = f3;
                markerOptions.k = f4;
                markerOptions.l = f5;
                markerOptions.m = f6;
                markerOptions.n = f7;
                return markerOptions;
            }
            // Kind 10 reads an int from id 2 and a boxed Float from id 3. The PatternItem receives
            // null, not 0, when id 3 is absent.
            case 10: {
                int end = f0_2.P(parcel);
                int i = 0;
                Float f = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            i = f0_2.F(parcel, readInt);
                            break;
                        case 3:
                            f = f0_2.D(parcel, readInt);
                            break;
                        default:
                                f0_2.L(parcel, readInt);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                return new PatternItem(i, f);
            }
            // Kind 11 declares its locals with the strings first, but the constructor gets id 2
            // (the LatLng), then id 3, then id 4.
            case 11: {
                int end = f0_2.P(parcel);
                String text = null;
                String text2 = null;
                LatLng latLng = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            latLng = (LatLng) f0_2.g(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 3:
                            text = f0_2.h(parcel, readInt);
                            break;
                        case 4:
                            text2 = f0_2.h(parcel, readInt);
                            break;
                        default:
                                f0_2.L(parcel, readInt);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                return new PointOfInterest(latLng, text, text2);
            }
            // Kind 12 decodes PolygonOptions from ids 2 to 12. Id 3 is read with Parcel.readList
            // into a list created before the loop, not with a CREATOR-based reader like the lists
            // at ids 2 and 12.
            case 12: {
                int end = f0_2.P(parcel);
                ArrayList list = null;
                // Because this list is created before the loop, the constructor always gets a
                // non-null list. With no id 3, or an id 3 whose size is 0, the list is passed on
                // empty.
                ArrayList arrayList = new ArrayList();
                float f = 0.0f;
                int i = 0;
                int i2 = 0;
                float f2 = 0.0f;
                boolean flag = false;
                boolean flag2 = false;
                boolean flag3 = false;
                int i3 = 0;
                ArrayList list2 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            // The point list at id 2 stays null when absent, unlike the pre-built
                            // list used for id 3.
                            list = f0_2.l(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 3:
                            // Read the raw list, then jump past the field's declared size.
                            ClassLoader classLoader = MapModelCreator.class.getClassLoader();
                            // J returns, from the parcel and this tag, the byte count the position
                            // jumps by below. The jump is measured from the position after this
                            // call returns.
                            int size = f0_2.J(parcel, readInt);
                            if (size != 0) {
                                int dataPosition = parcel.dataPosition();
                                parcel.readList(arrayList, classLoader);
                                // The next tag is read at the saved start plus size, however much
                                // readList actually consumed. For example, a start of 100 and a
                                // size of 40 put the next read at 140. A repeated id 3 reads into
                                // the same arrayList again.
                                parcel.setDataPosition(dataPosition + size);
                            } else {
                                // This continue applies to the enclosing while loop. A zero size
                                // therefore reads nothing and goes straight back to the position
                                // check, leaving arrayList as it was.
                                continue;
                            }
                            break;
                        case 4:
                            f = f0_2.C(parcel, readInt);
                            break;
                        case 5:
                            i = f0_2.F(parcel, readInt);
                            break;
                        case 6:
                            i2 = f0_2.F(parcel, readInt);
                            break;
                        case 7:
                            f2 = f0_2.C(parcel, readInt);
                            break;
                        case 8:
                            flag = f0_2.x(parcel, readInt);
                            break;
                        case 9:
                            flag2 = f0_2.x(parcel, readInt);
                            break;
                        case 10:
                            flag3 = f0_2.x(parcel, readInt);
                            break;
                        case 11:
                            i3 = f0_2.F(parcel, readInt);
                            break;
                        case 12:
                            list2 = f0_2.l(parcel, readInt, PatternItem.CREATOR);
                            break;
                        default:
                                f0_2.L(parcel, readInt);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                // Arguments run in id order from 2 to 12, with the id 3 list in second place.
                return new PolygonOptions(list, arrayList, f, i, i2, f2, flag, flag2, flag3, i3, list2);
            }
            // Kind 13 decodes PolylineOptions from ids 2 to 13. These include two Cap objects at
            // ids 9 and 10, rebuilt through Cap.CREATOR, a PatternItem list at id 12 and a
            // StyleSpan list at id 13.
            case 13: {
                int end = f0_2.P(parcel);
                ArrayList list = null;
                float f = 0.0f;
                int i = 0;
                float f2 = 0.0f;
                boolean flag = false;
                boolean flag2 = false;
                boolean flag3 = false;
                Cap cap = null;
                Cap cap2 = null;
                int i2 = 0;
                ArrayList list2 = null;
                ArrayList list3 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            list = f0_2.l(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 3:
                            f = f0_2.C(parcel, readInt);
                            break;
                        case 4:
                            i = f0_2.F(parcel, readInt);
                            break;
                        case 5:
                            f2 = f0_2.C(parcel, readInt);
                            break;
                        case 6:
                            flag = f0_2.x(parcel, readInt);
                            break;
                        case 7:
                            flag2 = f0_2.x(parcel, readInt);
                            break;
                        case 8:
                            flag3 = f0_2.x(parcel, readInt);
                            break;
                        case 9:
                            cap = (Cap) f0_2.g(parcel, readInt, Cap.CREATOR);
                            break;
                        case 10:
                            cap2 = (Cap) f0_2.g(parcel, readInt, Cap.CREATOR);
                            break;
                        case 11:
                            i2 = f0_2.F(parcel, readInt);
                            break;
                        case 12:
                            list2 = f0_2.l(parcel, readInt, PatternItem.CREATOR);
                            break;
                        case 13:
                            list3 = f0_2.l(parcel, readInt, StyleSpan.CREATOR);
                            break;
                        default:
                                f0_2.L(parcel, readInt);
                            break;

                    }
                }
                f0_2.n(parcel, end);
                // Arguments keep id order. Lists and caps that never appear in the parcel are
                // passed as null.
                return new PolylineOptions(list, f, i, f2, flag, flag2, flag3, cap, cap2, i2, list2, list3);
            }
            // Kind 14 reads only id 2, as a binder. The StampStyle receives null if id 2 is
            // absent.
            case 14: {
                int end = f0_2.P(parcel);
                IBinder iBinder = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if ((char) readInt != 2) {
                        f0_2.L(parcel, readInt);
                    } else {
                        iBinder = f0_2.E(parcel, readInt);
                    }
                }
                f0_2.n(parcel, end);
                return new StampStyle(iBinder);
            }
            // Id 2 fills f3 and becomes the first constructor argument, id 3 fills f and comes
            // second, and id 4 fills f2 and comes third. Any missing one is 0.
            case 15: {
                int end = f0_2.P(parcel);
                float f = 0.0f;
                float f2 = 0.0f;
                float f3 = 0.0f;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            f3 = f0_2.C(parcel, readInt);
                            break;
                        case 3:
                            f = f0_2.C(parcel, readInt);
                            break;
                        case 4:
                            f2 = f0_2.C(parcel, readInt);
                            break;
                        default:
                                f0_2.L(parcel, readInt);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                return new StreetViewPanoramaCamera(f3, f, f2);
            }
            // Kind 16 reads a string at id 2 and a float at id 3, and passes them to
            // StreetViewPanoramaLink in that order.
            case 16: {
                int end = f0_2.P(parcel);
                String text = null;
                float f = 0.0f;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            text = f0_2.h(parcel, readInt);
                            break;
                        case 3:
                            f = f0_2.C(parcel, readInt);
                            break;
                        default:
                                f0_2.L(parcel, readInt);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                return new StreetViewPanoramaLink(text, f);
            }
            // Id 2 is an array rebuilt through StreetViewPanoramaLink.CREATOR; it is the only
            // array in this class read with a CREATOR. Ids 3 and 4 follow as a LatLng and a
            // string, and anything missing is null.
            case 17: {
                int end = f0_2.P(parcel);
                LatLng latLng = null;
                String text = null;
                StreetViewPanoramaLink[] streetViewPanoramaLinkArr = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            streetViewPanoramaLinkArr = (StreetViewPanoramaLink[]) f0_2.k(parcel, readInt, StreetViewPanoramaLink.CREATOR);
                            break;
                        case 3:
                            latLng = (LatLng) f0_2.g(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 4:
                            text = f0_2.h(parcel, readInt);
                            break;
                        default:
                                f0_2.L(parcel, readInt);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                return new StreetViewPanoramaLocation(streetViewPanoramaLinkArr, latLng, text);
            }
            // Kind 18 reads two floats, id 2 then id 3, and passes them in that order. A missing
            // one is 0.
            case 18: {
                int end = f0_2.P(parcel);
                float f = 0.0f;
                float f2 = 0.0f;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            f = f0_2.C(parcel, readInt);
                            break;
                        case 3:
                            f2 = f0_2.C(parcel, readInt);
                            break;
                        default:
                                f0_2.L(parcel, readInt);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                return new StreetViewPanoramaOrientation(f, f2);
            }
            // Kind 19 reads a single int at id 2; an absent id gives a StreetViewSource built from
            // 0.
            case 19: {
                int end = f0_2.P(parcel);
                int i = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if ((char) readInt != 2) {
                        f0_2.L(parcel, readInt);
                    } else {
                        i = f0_2.F(parcel, readInt);
                    }
                }
                f0_2.n(parcel, end);
                return new StreetViewSource(i);
            }
            // Locals are declared out of id order, but the constructor gets them in id order: id 2
            // (float), ids 3 and 4 (ints), id 5 (boolean) and id 6 (a StampStyle rebuilt through
            // StampStyle.CREATOR).
            case 20: {
                int end = f0_2.P(parcel);
                float f = 0.0f;
                boolean flag = false;
                int i = 0;
                int i2 = 0;
                StampStyle stampStyle = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            f = f0_2.C(parcel, readInt);
                            break;
                        case 3:
                            i = f0_2.F(parcel, readInt);
                            break;
                        case 4:
                            i2 = f0_2.F(parcel, readInt);
                            break;
                        case 5:
                            flag = f0_2.x(parcel, readInt);
                            break;
                        case 6:
                            stampStyle = (StampStyle) f0_2.g(parcel, readInt, StampStyle.CREATOR);
                            break;
                        default:
                                f0_2.L(parcel, readInt);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                return new StrokeStyle(f, i, i2, flag, stampStyle);
            }
            // Kind 21 decodes the StrokeStyle at id 2 with its own CREATOR, which can itself
            // contain a StampStyle. The double at id 3 follows, and StyleSpan takes both in that
            // order.
            case 21: {
                int end = f0_2.P(parcel);
                double d = 0.0d;
                StrokeStyle strokeStyle = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            strokeStyle = (StrokeStyle) f0_2.g(parcel, readInt, StrokeStyle.CREATOR);
                            break;
                        case 3:
                            d = f0_2.A(parcel, readInt);
                            break;
                        default:
                                f0_2.L(parcel, readInt);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                return new StyleSpan(strokeStyle, d);
            }
            // Kind 22 reads two ints at ids 2 and 3 and a byte array at id 4. The array stays null
            // when id 4 is absent.
            case 22: {
                int end = f0_2.P(parcel);
                int i = 0;
                int i2 = 0;
                byte[] bArr = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            i = f0_2.F(parcel, readInt);
                            break;
                        case 3:
                            i2 = f0_2.F(parcel, readInt);
                            break;
                        case 4:
                            bArr = f0_2.d(parcel, readInt);
                            break;
                        default:
                                f0_2.L(parcel, readInt);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                return new Tile(i, i2, bArr);
            }
            // Kind 23 builds GoogleMapOptions from ids 2 to 21. Id 13 has no case, so it reaches
            // the default branch like any unknown id.
            case 23: {
                int end = f0_2.P(parcel);
                CameraPosition cameraPosition = null;
                // These twelve byte locals start at -1 rather than 0, so a missing id hands -1 to
                // ByteToBool.toBoolean. Kind 24 starts its byte locals at 0 instead.
                byte b1 = -1;
                byte b2 = -1;
                byte b3 = -1;
                byte b4 = -1;
                byte b5 = -1;
                byte b6 = -1;
                byte b7 = -1;
                byte b8 = -1;
                byte b9 = -1;
                byte b10 = -1;
                byte b11 = -1;
                byte b12 = -1;
                // Boxed types mean that missing ids 16, 17 and 20 reach the options as null. i is
                // a plain int, so a missing id 4 gives 0.
                Float f = null;
                Float f2 = null;
                LatLngBounds latLngBounds = null;
                Integer num = null;
                String text = null;
                int i = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            b1 = f0_2.z(parcel, readInt);
                            break;
                        case 3:
                            b2 = f0_2.z(parcel, readInt);
                            break;
                        case 4:
                            i = f0_2.F(parcel, readInt);
                            break;
                        case 5:
                            cameraPosition = (CameraPosition) f0_2.g(parcel, readInt, CameraPosition.CREATOR);
                            break;
                        case 6:
                            b3 = f0_2.z(parcel, readInt);
                            break;
                        case 7:
                            b4 = f0_2.z(parcel, readInt);
                            break;
                        case 8:
                            b5 = f0_2.z(parcel, readInt);
                            break;
                        case 9:
                            b6 = f0_2.z(parcel, readInt);
                            break;
                        case 10:
                            b7 = f0_2.z(parcel, readInt);
                            break;
                        case 11:
                            b8 = f0_2.z(parcel, readInt);
                            break;
                        case 12:
                            b9 = f0_2.z(parcel, readInt);
                            break;
                        case 14:
                            b10 = f0_2.z(parcel, readInt);
                            break;
                        case 15:
                            b11 = f0_2.z(parcel, readInt);
                            break;
                        case 16:
                            f = f0_2.D(parcel, readInt);
                            break;
                        case 17:
                            f2 = f0_2.D(parcel, readInt);
                            break;
                        case 18:
                            latLngBounds = (LatLngBounds) f0_2.g(parcel, readInt, LatLngBounds.CREATOR);
                            break;
                        case 19:
                            b12 = f0_2.z(parcel, readInt);
                            break;
                        case 20:
                            num = f0_2.G(parcel, readInt);
                            break;
                        case 21:
                            text = f0_2.h(parcel, readInt);
                            break;
                        default:
                                f0_2.L(parcel, readInt);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                GoogleMapOptions googleMapOptions = new GoogleMapOptions(0);
                googleMapOptions.c = -1;
                googleMapOptions.n = null;
                googleMapOptions.o = null;
                googleMapOptions.p = null;
                googleMapOptions.r = null;
                googleMapOptions.s = null;
                // b1 to b12 come from ids 2, 3, 6 to 12, 14, 15 and 19, in that order. Each passes
                // through ByteToBool.toBoolean before being stored.
                googleMapOptions.a_3 = ByteToBool.toBoolean(b1);
                googleMapOptions.b = ByteToBool.toBoolean(b2);
                // c was set to -1 above but is replaced here by i, so a parcel without id 4 ends
                // with c = 0.
                googleMapOptions.c = i;
                googleMapOptions.d = cameraPosition;
                googleMapOptions.e = ByteToBool.toBoolean(b3);
                googleMapOptions.f = ByteToBool.toBoolean(b4);
                googleMapOptions.g = ByteToBool.toBoolean(b5);
                googleMapOptions.h = ByteToBool.toBoolean(b6);
                googleMapOptions.i = ByteToBool.toBoolean(b7);
                googleMapOptions.j = ByteToBool.toBoolean(b8);
                googleMapOptions.k = ByteToBool.toBoolean(b9);
                googleMapOptions.l = ByteToBool.toBoolean(b10);
                googleMapOptions.m = ByteToBool.toBoolean(b11);
                googleMapOptions.n = f;
                googleMapOptions.o = f2;
                googleMapOptions.p = latLngBounds;
                googleMapOptions.q = ByteToBool.toBoolean(b12);
                googleMapOptions.r = num;
                googleMapOptions.s = text;
                return googleMapOptions;
            }
            // Kind 24 builds StreetViewPanoramaOptions from ids 2 to 11: a camera, a string, a
            // LatLng, a boxed Integer, five bytes at ids 6 to 10 and a StreetViewSource.
            case 24: {
                int end = f0_2.P(parcel);
                StreetViewPanoramaCamera streetViewPanoramaCamera = null;
                String text = null;
                LatLng latLng = null;
                Integer num = null;
                StreetViewSource streetViewSource = null;
                // These bytes start at 0, unlike the -1 used by kind 23, so a missing id passes 0
                // to ByteToBool.toBoolean.
                byte b1 = 0;
                byte b2 = 0;
                byte b3 = 0;
                byte b4 = 0;
                byte b5 = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            streetViewPanoramaCamera = (StreetViewPanoramaCamera) f0_2.g(parcel, readInt, StreetViewPanoramaCamera.CREATOR);
                            break;
                        case 3:
                            text = f0_2.h(parcel, readInt);
                            break;
                        case 4:
                            latLng = (LatLng) f0_2.g(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 5:
                            num = f0_2.G(parcel, readInt);
                            break;
                        case 6:
                            b1 = f0_2.z(parcel, readInt);
                            break;
                        case 7:
                            b2 = f0_2.z(parcel, readInt);
                            break;
                        case 8:
                            b3 = f0_2.z(parcel, readInt);
                            break;
                        case 9:
                            b4 = f0_2.z(parcel, readInt);
                            break;
                        case 10:
                            b5 = f0_2.z(parcel, readInt);
                            break;
                        case 11:
                            streetViewSource = (StreetViewSource) f0_2.g(parcel, readInt, StreetViewSource.CREATOR);
                            break;
                        default:
                                f0_2.L(parcel, readInt);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                StreetViewPanoramaOptions streetViewPanoramaOptions = new StreetViewPanoramaOptions();
                Boolean defaultValue = Boolean.TRUE;
                streetViewPanoramaOptions.e = defaultValue;
                streetViewPanoramaOptions.f = defaultValue;
                streetViewPanoramaOptions.g = defaultValue;
                streetViewPanoramaOptions.h = defaultValue;
                streetViewPanoramaOptions.j = StreetViewSource.b;
                // Field order differs from id order here: the id 3 string goes to b, the id 4
                // LatLng to c and the id 5 Integer to d.
                streetViewPanoramaOptions.a_3 = streetViewPanoramaCamera;
                streetViewPanoramaOptions.c = latLng;
                streetViewPanoramaOptions.d = num;
                streetViewPanoramaOptions.b = text;
                streetViewPanoramaOptions.e = ByteToBool.toBoolean(b1);
                streetViewPanoramaOptions.f = ByteToBool.toBoolean(b2);
                streetViewPanoramaOptions.g = ByteToBool.toBoolean(b3);
                streetViewPanoramaOptions.h = ByteToBool.toBoolean(b4);
                streetViewPanoramaOptions.i = ByteToBool.toBoolean(b5);
                // This is the last assignment to j, so j holds whatever id 11 produced. It is null
                // when id 11 is absent, in place of the StreetViewSource.b set above.
                streetViewPanoramaOptions.j = streetViewSource;
                return streetViewPanoramaOptions;
            }
            // Kind 25 decodes zzad from ids 2 to 12 and passes them in id order. The zzbg values
            // at ids 8, 10 and 12 alternate with the longs at ids 9 and 11.
            case 25: {
                int end = f0_2.P(parcel);
                long longValue = 0L;
                long longValue2 = 0L;
                long longValue3 = 0L;
                String text = null;
                String text2 = null;
                zznc ncValue = null;
                boolean flag = false;
                String text3 = null;
                zzbg bgValue = null;
                zzbg bgValue2 = null;
                zzbg bgValue3 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            text = f0_2.h(parcel, readInt);
                            break;
                        case 3:
                            text2 = f0_2.h(parcel, readInt);
                            break;
                        case 4:
                            ncValue = (zznc) f0_2.g(parcel, readInt, zznc.CREATOR);
                            break;
                        case 5:
                            longValue = f0_2.H(parcel, readInt);
                            break;
                        case 6:
                            flag = f0_2.x(parcel, readInt);
                            break;
                        case 7:
                            text3 = f0_2.h(parcel, readInt);
                            break;
                        case 8:
                            bgValue = (zzbg) f0_2.g(parcel, readInt, zzbg.CREATOR);
                            break;
                        case 9:
                            longValue2 = f0_2.H(parcel, readInt);
                            break;
                        case 10:
                            bgValue2 = (zzbg) f0_2.g(parcel, readInt, zzbg.CREATOR);
                            break;
                        case 11:
                            longValue3 = f0_2.H(parcel, readInt);
                            break;
                        case 12:
                            bgValue3 = (zzbg) f0_2.g(parcel, readInt, zzbg.CREATOR);
                            break;
                        default:
                                f0_2.L(parcel, readInt);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                return new zzad(text, text2, ncValue, longValue, flag, text3, bgValue, longValue2, bgValue2, longValue3, bgValue3);
            }
            // Kind 26 takes its Bundle from id 1, unlike kind 27, which uses id 2. Every other id,
            // 2 included, takes the first branch of the if.
            case 26: {
                int end = f0_2.P(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if ((char) readInt != 1) {
                        f0_2.L(parcel, readInt);
                    } else {
                        bundle = f0_2.c(parcel, readInt);
                    }
                }
                f0_2.n(parcel, end);
                return new zzam(bundle);
            }
            // Kind 27 has the same one-field shape as kind 26, but the Bundle comes from id 2. A
            // missing id 2 gives zzbb a null Bundle.
            case 27: {
                int end = f0_2.P(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if ((char) readInt != 2) {
                        f0_2.L(parcel, readInt);
                    } else {
                        bundle = f0_2.c(parcel, readInt);
                    }
                }
                f0_2.n(parcel, end);
                return new zzbb(bundle);
            }
            // Kind 28 reads ids 2 to 5 and passes them to zzbg in id order: string, zzbb, string,
            // long. The zzbb at id 3 is rebuilt through zzbb.CREATOR.
            case 28: {
                int end = f0_2.P(parcel);
                long longValue = 0L;
                String text = null;
                zzbb bbValue = null;
                String text2 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            text = f0_2.h(parcel, readInt);
                            break;
                        case 3:
                            bbValue = (zzbb) f0_2.g(parcel, readInt, zzbb.CREATOR);
                            break;
                        case 4:
                            text2 = f0_2.h(parcel, readInt);
                            break;
                        case 5:
                            longValue = f0_2.H(parcel, readInt);
                            break;
                        default:
                                f0_2.L(parcel, readInt);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                return new zzbg(text, bbValue, text2, longValue);
            }
            // Reached by every kind outside 0 to 28. Ids here start at 1: a string at id 1, a long
            // at id 2 and an int at id 3, passed to zzmh in that same id order.
            default:
                int end = f0_2.P(parcel);
                String text = null;
                int i = 0;
                long j = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            text = f0_2.h(parcel, readInt);
                            break;
                        case 2:
                            j = f0_2.H(parcel, readInt);
                            break;
                        case 3:
                            i = f0_2.F(parcel, readInt);
                            break;
                        default:
                                f0_2.L(parcel, readInt);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                return new zzmh(text, j, i);
        }
    }

    /**
     * Part of the Parcelable.Creator contract: returns an array of this creator's type with size
     * slots, each null. The kind numbers here must match createFromParcel, or callers would get an
     * array whose element type differs from the objects being created.
     */
    @Override
    public final Object[] newArray(int size) {
        // A negative size makes the array creation throw NegativeArraySizeException, and a size of
        // zero gives an empty array.
        switch (this.kind) {
            case 0: return new CameraPosition[size];
            case 1: return new TileOverlayOptions[size];
            case 2: return new VisibleRegion[size];
            case 3: return new Cap[size];
            case 4: return new CircleOptions[size];
            case 5: return new GroundOverlayOptions[size];
            case 6: return new LatLngBounds[size];
            case 7: return new LatLng[size];
            case 8: return new MapStyleOptions[size];
            case 9: return new MarkerOptions[size];
            case 10: return new PatternItem[size];
            case 11: return new PointOfInterest[size];
            case 12: return new PolygonOptions[size];
            case 13: return new PolylineOptions[size];
            case 14: return new StampStyle[size];
            case 15: return new StreetViewPanoramaCamera[size];
            case 16: return new StreetViewPanoramaLink[size];
            case 17: return new StreetViewPanoramaLocation[size];
            case 18: return new StreetViewPanoramaOrientation[size];
            case 19: return new StreetViewSource[size];
            case 20: return new StrokeStyle[size];
            case 21: return new StyleSpan[size];
            case 22: return new Tile[size];
            case 23: return new GoogleMapOptions[size];
            case 24: return new StreetViewPanoramaOptions[size];
            case 25: return new zzad[size];
            case 26: return new zzam[size];
            case 27: return new zzbb[size];
            case 28: return new zzbg[size];
            // Kinds outside 0 to 28 land here, which matches the default branch of
            // createFromParcel.
            default: return new zzmh[size];
        }
    }
}
