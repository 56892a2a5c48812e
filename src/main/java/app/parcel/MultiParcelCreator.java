/*
 * Rebuilds one of 30 FIDO U2F, location, activity and sleep classes from a Parcel, and allocates
 * typed arrays of them, with the int chosen at construction deciding which class. A single creator
 * class serves every type: createFromParcel and newArray each switch on the same kind value, so
 * kinds 0 through 28 name one class each and any other value gives a LocationSettingsRequest.
 * Every branch except kind 0 has the same shape. It takes an end position from f0_2.P, reads int
 * headers until the parcel position reaches that end, dispatches on each header's low 16 bits as a
 * field id, and hands each read to an f0_2 helper. It then calls f0_2.n with the end and builds
 * the object. Instances hold no state besides kind, so one instance can serve repeated calls.
 */
package app.parcel;

import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;
import com.google.android.gms.fido.u2f.api.common.ErrorCode;
import com.google.android.gms.fido.u2f.api.common.ErrorResponseData;
import com.google.android.gms.fido.u2f.api.common.KeyHandle;
import com.google.android.gms.fido.u2f.api.common.RegisterRequest;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.RegisterResponseData;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.fido.u2f.api.common.SignResponseData;
import com.google.android.gms.internal.location.zzd;
import com.google.android.gms.internal.location.zzdh;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SleepClassifyEvent;
import com.google.android.gms.location.SleepSegmentEvent;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzac;
import com.google.android.gms.location.zzaj;
import com.google.android.gms.location.zzb;

import java.util.List;

import kotlinx.coroutines.f0_2;

import util.Preconditions;

/**
 * One creator for many parcelable types; {@code kind} selects the type that is read or allocated.
 */
public final class MultiParcelCreator implements Parcelable.Creator {
    /**
     * Set once by the constructor and never changed. Both methods switch on it with the same
     * numbering, so a creator made with 7 reads SignRequestParams and allocates SignRequestParams
     * arrays. Values outside 0 to 28, such as -1 or 29, are not rejected and fall to the
     * LocationSettingsRequest branches.
     */
    public final int kind;

    /**
     * Accepts any int without checking; the choice only takes effect when createFromParcel or
     * newArray runs.
     */
    public MultiParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Reads one object of the type chosen by kind, starting at the parcel's current position. In
     * the field-based branches, an id missing from the parcel leaves its local at the starting
     * value written in that branch. An id seen twice keeps the last value read, because each
     * occurrence overwrites the local. Ids a branch does not list are passed to f0_2.L with their
     * header. Only kind 17 checks the collected values inside this method before building its
     * result.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Only consulted by kind 17. It starts true on every call and is cleared there when either
        // time value read is not positive.
        boolean timesSet = true;
        switch (this.kind) {
            // Kind 0 has no field loop: a single int read straight from the parcel is turned into
            // an ErrorCode by toErrorCode.
            case 0:
                return ErrorCode.toErrorCode(parcel.readInt());
            case 1: {
                // The field branches all share this shape. end comes from f0_2.P, and the loop
                // keeps reading while dataPosition is below it. Each header is a whole int, but
                // only its low 16 bits, kept by the char cast, pick the field. For example, a
                // header of 0x00080002 casts to 2 and fills field2 here.
                int end = f0_2.P(parcel);
                int field2 = 0;
                String field3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Only ids 2 and 3 are kept for ErrorResponseData, so an id 1 in the parcel
                    // goes to f0_2.L like any unknown id.
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            f0_2.L(parcel, header);
                        } else {
                            field3 = f0_2.h(parcel, header);
                        }
                    } else {
                        field2 = f0_2.F(parcel, header);
                    }
                }
                // Every field branch runs this after its loop with the same end value, and
                // constructs its object only after this call returns.
                f0_2.n(parcel, end);
                // Absent ids leave the int at 0 and the string null, and those values are passed
                // as they are.
                return new ErrorResponseData(field2, field3);
            }
            case 2: {
                // KeyHandle takes four fields in id order: an int at id 1, bytes at id 2, a string
                // at id 3 and a list at id 4.
                int end = f0_2.P(parcel);
                List transports = null;
                String field3 = null;
                byte[] field2 = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    f0_2.L(parcel, header);
                                } else {
                                    // The id 4 list is read with Transport.CREATOR as the element
                                    // creator, the same way the other branches read nested lists.
                                    transports = f0_2.l(parcel, header, Transport.CREATOR);
                                }
                            } else {
                                field3 = f0_2.h(parcel, header);
                            }
                        } else {
                            field2 = f0_2.d(parcel, header);
                        }
                    } else {
                        field1 = f0_2.F(parcel, header);
                    }
                }
                f0_2.n(parcel, end);
                return new KeyHandle(field1, field2, field3, transports);
            }
            case 3: {
                // RegisterRequest reads an int at id 1, strings at ids 2 and 4, and bytes at id 3.
                int end = f0_2.P(parcel);
                String field2 = null;
                byte[] field3 = null;
                String field4 = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    f0_2.L(parcel, header);
                                } else {
                                    field4 = f0_2.h(parcel, header);
                                }
                            } else {
                                field3 = f0_2.d(parcel, header);
                            }
                        } else {
                            field2 = f0_2.h(parcel, header);
                        }
                    } else {
                        field1 = f0_2.F(parcel, header);
                    }
                }
                f0_2.n(parcel, end);
                // The constructor takes the id 4 string before the id 3 bytes, so argument order
                // is not id order here; keep this in mind when changing fields.
                return new RegisterRequest(field1, field2, field4, field3);
            }
            case 4: {
                // Ids 2 through 8 are handled in a switch; id 1 is not listed and reaches the
                // default branch.
                int end = f0_2.P(parcel);
                ChannelIdValue channelIdValue = null;
                String field8 = null;
                List registerRequests = null;
                List registeredKeys = null;
                // Ids 2 and 3 are kept as boxed Integer and Double, so an absent id passes null to
                // the constructor rather than 0.
                Integer field2 = null;
                Double field3 = null;
                Uri uri = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = f0_2.G(parcel, header);
                            break;
                        case 3:
                            field3 = f0_2.B(parcel, header);
                            break;
                        case 4:
                            // Nested objects such as the Uri and the ChannelIdValue are read
                            // through f0_2.g with that type's CREATOR and then cast.
                            uri = (Uri) f0_2.g(parcel, header, Uri.CREATOR);
                            break;
                        case 5:
                            registerRequests = f0_2.l(parcel, header, RegisterRequest.CREATOR);
                            break;
                        case 6:
                            registeredKeys = f0_2.l(parcel, header, RegisteredKey.CREATOR);
                            break;
                        case 7:
                            channelIdValue = (ChannelIdValue) f0_2.g(parcel, header, ChannelIdValue.CREATOR);
                            break;
                        case 8:
                            field8 = f0_2.h(parcel, header);
                            break;
                        default:
                            f0_2.L(parcel, header);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                // Arguments follow id order 2 to 8. Both lists are passed as read and are null
                // when their id is absent.
                return new RegisterRequestParams(field2, field3, uri, registerRequests, registeredKeys, channelIdValue, field8);
            }
            case 5: {
                // RegisterResponseData reads bytes at id 2 and strings at ids 3 and 4.
                int end = f0_2.P(parcel);
                byte[] field2 = null;
                String field4 = null;
                String field3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                f0_2.L(parcel, header);
                            } else {
                                field4 = f0_2.h(parcel, header);
                            }
                        } else {
                            field3 = f0_2.h(parcel, header);
                        }
                    } else {
                        field2 = f0_2.d(parcel, header);
                    }
                }
                f0_2.n(parcel, end);
                // The id 2 bytes are passed last, after the id 3 and id 4 strings.
                return new RegisterResponseData(field3, field4, field2);
            }
            case 6: {
                // A KeyHandle nested at id 2 is read with KeyHandle.CREATOR, the same class kind 2
                // builds here, and strings are read at ids 3 and 4.
                int end = f0_2.P(parcel);
                KeyHandle keyHandle = null;
                String field3 = null;
                String field4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                f0_2.L(parcel, header);
                            } else {
                                field4 = f0_2.h(parcel, header);
                            }
                        } else {
                            field3 = f0_2.h(parcel, header);
                        }
                    } else {
                        keyHandle = (KeyHandle) f0_2.g(parcel, header, KeyHandle.CREATOR);
                    }
                }
                f0_2.n(parcel, end);
                return new RegisteredKey(keyHandle, field3, field4);
            }
            case 7: {
                // Mirrors kind 4 for ids 2, 3, 4, 7 and 8. Id 5 is a byte array instead of a
                // RegisterRequest list, and only the RegisteredKey list at id 6 remains.
                int end = f0_2.P(parcel);
                ChannelIdValue channelIdValue = null;
                String field8 = null;
                List registeredKeys = null;
                byte[] field5 = null;
                Double field3 = null;
                Integer field2 = null;
                Uri uri = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = f0_2.G(parcel, header);
                            break;
                        case 3:
                            field3 = f0_2.B(parcel, header);
                            break;
                        case 4:
                            uri = (Uri) f0_2.g(parcel, header, Uri.CREATOR);
                            break;
                        case 5:
                            field5 = f0_2.d(parcel, header);
                            break;
                        case 6:
                            registeredKeys = f0_2.l(parcel, header, RegisteredKey.CREATOR);
                            break;
                        case 7:
                            channelIdValue = (ChannelIdValue) f0_2.g(parcel, header, ChannelIdValue.CREATOR);
                            break;
                        case 8:
                            field8 = f0_2.h(parcel, header);
                            break;
                        default:
                            f0_2.L(parcel, header);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                // Constructor order matches id order 2 to 8, with the same boxed null defaults as
                // kind 4.
                return new SignRequestParams(field2, field3, uri, field5, registeredKeys, channelIdValue, field8);
            }
            case 8: {
                // Three byte arrays at ids 2, 4 and 5 and one string at id 3.
                int end = f0_2.P(parcel);
                byte[] field5 = null;
                byte[] field2 = null;
                byte[] field4 = null;
                String field3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    f0_2.L(parcel, header);
                                } else {
                                    field5 = f0_2.d(parcel, header);
                                }
                            } else {
                                field4 = f0_2.d(parcel, header);
                            }
                        } else {
                            field3 = f0_2.h(parcel, header);
                        }
                    } else {
                        field2 = f0_2.d(parcel, header);
                    }
                }
                f0_2.n(parcel, end);
                // Arguments run in id order 2, 4, 3, 5, so the string from id 3 sits third.
                return new SignResponseData(field2, field4, field3, field5);
            }
            case 9: {
                // Both fields are nested parcelables, a Status at id 1 and a
                // LocationSettingsStates at id 2; either is null when its id is absent.
                int end = f0_2.P(parcel);
                Status status = null;
                LocationSettingsStates locationSettingsStates = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            f0_2.L(parcel, header);
                        } else {
                            locationSettingsStates = (LocationSettingsStates) f0_2.g(parcel, header, LocationSettingsStates.CREATOR);
                        }
                    } else {
                        status = (Status) f0_2.g(parcel, header, Status.CREATOR);
                    }
                }
                f0_2.n(parcel, end);
                return new LocationSettingsResult(status, locationSettingsStates);
            }
            case 10: {
                // Six boolean flags at ids 1 to 6, each false unless present, passed in id order.
                int end = f0_2.P(parcel);
                boolean field1 = false;
                boolean field2 = false;
                boolean field3 = false;
                boolean field4 = false;
                boolean field5 = false;
                boolean field6 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = f0_2.x(parcel, header);
                            break;
                        case 2:
                            field2 = f0_2.x(parcel, header);
                            break;
                        case 3:
                            field3 = f0_2.x(parcel, header);
                            break;
                        case 4:
                            field4 = f0_2.x(parcel, header);
                            break;
                        case 5:
                            field5 = f0_2.x(parcel, header);
                            break;
                        case 6:
                            field6 = f0_2.x(parcel, header);
                            break;
                        default:
                            f0_2.L(parcel, header);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                return new LocationSettingsStates(field1, field2, field3, field4, field5, field6);
            }
            case 11: {
                int end = f0_2.P(parcel);
                // Both ints default to 1 and both longs to -1 rather than 0. For example, a parcel
                // that omits id 3 gives a zzac whose third argument is -1.
                int field1 = 1;
                int field2 = 1;
                long field3 = -1;
                long field4 = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    f0_2.L(parcel, header);
                                } else {
                                    field4 = f0_2.H(parcel, header);
                                }
                            } else {
                                field3 = f0_2.H(parcel, header);
                            }
                        } else {
                            field2 = f0_2.F(parcel, header);
                        }
                    } else {
                        field1 = f0_2.F(parcel, header);
                    }
                }
                f0_2.n(parcel, end);
                return new zzac(field1, field2, field3, field4);
            }
            case 12: {
                // Ids 1 to 9 are all ints read with f0_2.F except id 8, a boolean read with
                // f0_2.x; all start at 0 or false.
                int end = f0_2.P(parcel);
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                int field4 = 0;
                int field5 = 0;
                int field6 = 0;
                int field7 = 0;
                int field9 = 0;
                boolean field8 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = f0_2.F(parcel, header);
                            break;
                        case 2:
                            field2 = f0_2.F(parcel, header);
                            break;
                        case 3:
                            field3 = f0_2.F(parcel, header);
                            break;
                        case 4:
                            field4 = f0_2.F(parcel, header);
                            break;
                        case 5:
                            field5 = f0_2.F(parcel, header);
                            break;
                        case 6:
                            field6 = f0_2.F(parcel, header);
                            break;
                        case 7:
                            field7 = f0_2.F(parcel, header);
                            break;
                        case 8:
                            field8 = f0_2.x(parcel, header);
                            break;
                        case 9:
                            field9 = f0_2.F(parcel, header);
                            break;
                        default:
                            f0_2.L(parcel, header);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                // The int from id 9 is passed before the boolean from id 8, so the last two
                // arguments are swapped relative to id order.
                return new SleepClassifyEvent(field1, field2, field3, field4, field5, field6, field7, field9, field8);
            }
            case 13: {
                // Ids 1 and 2 are longs read with f0_2.H, and ids 3 to 5 are ints read with
                // f0_2.F; all start at 0.
                int end = f0_2.P(parcel);
                long field2 = 0;
                int field3, field4, field5;
                long field1 = 0;
                field5 = field4 = field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        f0_2.L(parcel, header);
                                    } else {
                                        field5 = f0_2.F(parcel, header);
                                    }
                                } else {
                                    field4 = f0_2.F(parcel, header);
                                }
                            } else {
                                field3 = f0_2.F(parcel, header);
                            }
                        } else {
                            field2 = f0_2.H(parcel, header);
                        }
                    } else {
                        field1 = f0_2.H(parcel, header);
                    }
                }
                f0_2.n(parcel, end);
                // The id 2 long is passed last, after the three ints, giving argument order 1, 3,
                // 4, 5, 2.
                return new SleepSegmentEvent(field1, field3, field4, field5, field2);
            }
            case 14: {
                // The id 1 list is built with zzaj.CREATOR and stays null when absent; the id 2
                // int defaults to 0.
                int end = f0_2.P(parcel);
                int field2 = 0;
                List field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            f0_2.L(parcel, header);
                        } else {
                            field2 = f0_2.F(parcel, header);
                        }
                    } else {
                        field1 = f0_2.l(parcel, header, zzaj.CREATOR);
                    }
                }
                f0_2.n(parcel, end);
                return new SleepSegmentRequest(field1, field2);
            }
            case 15: {
                // Four ints at ids 1 to 4, all 0 by default, passed in id order.
                int end = f0_2.P(parcel);
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                int field4 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    f0_2.L(parcel, header);
                                } else {
                                    field4 = f0_2.F(parcel, header);
                                }
                            } else {
                                field3 = f0_2.F(parcel, header);
                            }
                        } else {
                            field2 = f0_2.F(parcel, header);
                        }
                    } else {
                        field1 = f0_2.F(parcel, header);
                    }
                }
                f0_2.n(parcel, end);
                return new zzaj(field1, field2, field3, field4);
            }
            case 16: {
                // Nine ids; id 5 is an int array read with f0_2.f. The id 3 WorkSource stays null
                // when absent, whereas kinds 22 and 27 start from a new empty WorkSource.
                int end = f0_2.P(parcel);
                String field4 = null;
                int[] field5 = null;
                String field7 = null;
                WorkSource workSource = null;
                String field9 = null;
                long field1 = 0;
                long field8 = 0;
                boolean field2 = false;
                boolean field6 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = f0_2.H(parcel, header);
                            break;
                        case 2:
                            field2 = f0_2.x(parcel, header);
                            break;
                        case 3:
                            workSource = (WorkSource) f0_2.g(parcel, header, WorkSource.CREATOR);
                            break;
                        case 4:
                            field4 = f0_2.h(parcel, header);
                            break;
                        case 5:
                            field5 = f0_2.f(parcel, header);
                            break;
                        case 6:
                            field6 = f0_2.x(parcel, header);
                            break;
                        case 7:
                            field7 = f0_2.h(parcel, header);
                            break;
                        case 8:
                            field8 = f0_2.H(parcel, header);
                            break;
                        case 9:
                            field9 = f0_2.h(parcel, header);
                            break;
                        default:
                            f0_2.L(parcel, header);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                // Arguments follow id order 1 to 9, with the WorkSource third.
                return new zzb(field1, field2, workSource, field4, field5, field6, field7, field8, field9);
            }
            case 17: {
                // Reads a DetectedActivity list at id 1, longs at ids 2 and 3, an int at id 4 and
                // a Bundle at id 5 read with f0_2.c.
                int end = f0_2.P(parcel);
                int field4 = 0;
                long field3 = 0;
                long field2 = 0;
                List detectedActivities = null;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        f0_2.L(parcel, header);
                                    } else {
                                        bundle = f0_2.c(parcel, header);
                                    }
                                } else {
                                    field4 = f0_2.F(parcel, header);
                                }
                            } else {
                                field3 = f0_2.H(parcel, header);
                            }
                        } else {
                            field2 = f0_2.H(parcel, header);
                        }
                    } else {
                        detectedActivities = f0_2.l(parcel, header, DetectedActivity.CREATOR);
                    }
                }
                f0_2.n(parcel, end);
                // Unlike most branches, the object is made with the no-argument constructor, and
                // its fields a to e are set directly, but only after the two checks below.
                ActivityRecognitionResult activityRecognitionResult = new ActivityRecognitionResult();
                // The activity list must be non-null and hold at least one entry. A parcel without
                // id 1, or with an empty list there, hands false to this check.
                Preconditions.checkArgument(detectedActivities != null && detectedActivities.size() > 0, "Must have at least 1 detected activity");
                // Both times must be strictly positive. For example, id 2 = 5 with id 3 = 0 clears
                // timesSet and the next check receives false, while 5 and 7 pass. An absent id
                // keeps its 0 and also fails.
                if (field2 <= 0 || field3 <= 0) {
                    timesSet = false;
                }
                Preconditions.checkArgument(timesSet, "Must set times");
                // Fields are assigned in id order: list, the two longs, the int and the Bundle.
                activityRecognitionResult.a = detectedActivities;
                activityRecognitionResult.b = field2;
                activityRecognitionResult.c = field3;
                activityRecognitionResult.d = field4;
                activityRecognitionResult.e = bundle;
                return activityRecognitionResult;
            }
            case 18: {
                // Two ints at ids 1 and 2, 0 when absent, passed in id order.
                int end = f0_2.P(parcel);
                int field2 = 0;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            f0_2.L(parcel, header);
                        } else {
                            field2 = f0_2.F(parcel, header);
                        }
                    } else {
                        field1 = f0_2.F(parcel, header);
                    }
                }
                f0_2.n(parcel, end);
                return new ActivityTransition(field1, field2);
            }
            case 19: {
                // Ids 1 and 2 are ints and id 3 is a long; constructor order matches id order.
                int end = f0_2.P(parcel);
                int field2 = 0;
                long field3 = 0;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                f0_2.L(parcel, header);
                            } else {
                                field3 = f0_2.H(parcel, header);
                            }
                        } else {
                            field2 = f0_2.F(parcel, header);
                        }
                    } else {
                        field1 = f0_2.F(parcel, header);
                    }
                }
                f0_2.n(parcel, end);
                return new ActivityTransitionEvent(field1, field2, field3);
            }
            case 20: {
                // Two nested lists, ActivityTransition elements at id 1 and ClientIdentity
                // elements at id 3, plus strings at ids 2 and 4.
                int end = f0_2.P(parcel);
                List transitions = null;
                String field2 = null;
                List clientIdentities = null;
                String field4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    f0_2.L(parcel, header);
                                } else {
                                    field4 = f0_2.h(parcel, header);
                                }
                            } else {
                                clientIdentities = f0_2.l(parcel, header, ClientIdentity.CREATOR);
                            }
                        } else {
                            field2 = f0_2.h(parcel, header);
                        }
                    } else {
                        transitions = f0_2.l(parcel, header, ActivityTransition.CREATOR);
                    }
                }
                f0_2.n(parcel, end);
                // The id 3 list is passed second, before the id 2 string, so arguments run 1, 3,
                // 2, 4.
                return new ActivityTransitionRequest(transitions, clientIdentities, field2, field4);
            }
            case 21: {
                // An ActivityTransitionEvent list at id 1 and a Bundle at id 2 read with f0_2.c;
                // either stays null when absent.
                int end = f0_2.P(parcel);
                List events = null;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            f0_2.L(parcel, header);
                        } else {
                            bundle = f0_2.c(parcel, header);
                        }
                    } else {
                        events = f0_2.l(parcel, header, ActivityTransitionEvent.CREATOR);
                    }
                }
                f0_2.n(parcel, end);
                return new ActivityTransitionResult(events, bundle);
            }
            case 22: {
                // Starts from an empty WorkSource, so the constructor gets a non-null one when id
                // 6 is absent; a present id 6 replaces it.
                WorkSource workSource = new WorkSource();
                int end = f0_2.P(parcel);
                zzd field9 = null;
                String field8 = null;
                boolean field5 = false;
                // Id 3 defaults to 102, and ids 1 and 4 default to Long.MAX_VALUE rather than 0,
                // so a parcel that omits them still yields those values.
                int field3 = 102;
                long field1 = Long.MAX_VALUE;
                long field4 = Long.MAX_VALUE;
                int field7 = 0;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = f0_2.H(parcel, header);
                            break;
                        case 2:
                            field2 = f0_2.F(parcel, header);
                            break;
                        case 3:
                            field3 = f0_2.F(parcel, header);
                            break;
                        case 4:
                            field4 = f0_2.H(parcel, header);
                            break;
                        case 5:
                            field5 = f0_2.x(parcel, header);
                            break;
                        case 6:
                            workSource = (WorkSource) f0_2.g(parcel, header, WorkSource.CREATOR);
                            break;
                        case 7:
                            field7 = f0_2.F(parcel, header);
                            break;
                        case 8:
                            field8 = f0_2.h(parcel, header);
                            break;
                        case 9:
                            field9 = (zzd) f0_2.g(parcel, header, zzd.CREATOR);
                            break;
                        default:
                            f0_2.L(parcel, header);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                // The WorkSource from id 6 is passed after the id 8 string, giving argument order
                // 1, 2, 3, 4, 5, 7, 8, 6, 9.
                return new CurrentLocationRequest(field1, field2, field3, field4, field5, field7, field8, workSource, field9);
            }
            case 23: {
                int end = f0_2.P(parcel);
                int field2 = 0;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            f0_2.L(parcel, header);
                        } else {
                            field2 = f0_2.F(parcel, header);
                        }
                    } else {
                        field1 = f0_2.F(parcel, header);
                    }
                }
                f0_2.n(parcel, end);
                // Like kind 17, this builds with the no-argument constructor and assigns a and b
                // afterwards, but applies no checks to the two ints.
                DetectedActivity detectedActivity = new DetectedActivity();
                detectedActivity.a = field1;
                detectedActivity.b = field2;
                return detectedActivity;
            }
            case 24: {
                // The id 1 list is read with zzdh.CREATOR. Id 3 starts as an empty string rather
                // than null, while id 4 starts as null.
                int end = f0_2.P(parcel);
                String field3 = "";
                String field4 = null;
                int field2 = 0;
                List field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    f0_2.L(parcel, header);
                                } else {
                                    field4 = f0_2.h(parcel, header);
                                }
                            } else {
                                field3 = f0_2.h(parcel, header);
                            }
                        } else {
                            field2 = f0_2.F(parcel, header);
                        }
                    } else {
                        field1 = f0_2.l(parcel, header, zzdh.CREATOR);
                    }
                }
                f0_2.n(parcel, end);
                return new GeofencingRequest(field1, field2, field3, field4);
            }
            case 25: {
                // The id 1 long defaults to Long.MAX_VALUE, and the other fields to 0, false or
                // null; constructor order matches id order.
                int end = f0_2.P(parcel);
                String field4 = null;
                zzd field5 = null;
                long field1 = Long.MAX_VALUE;
                boolean field3 = false;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        f0_2.L(parcel, header);
                                    } else {
                                        field5 = (zzd) f0_2.g(parcel, header, zzd.CREATOR);
                                    }
                                } else {
                                    field4 = f0_2.h(parcel, header);
                                }
                            } else {
                                field3 = f0_2.x(parcel, header);
                            }
                        } else {
                            field2 = f0_2.F(parcel, header);
                        }
                    } else {
                        field1 = f0_2.H(parcel, header);
                    }
                }
                f0_2.n(parcel, end);
                return new LastLocationRequest(field1, field2, field3, field4, field5);
            }
            case 26: {
                // The ints at ids 1 and 2 default to 1 and the id 4 int to 1000. Id 5 is a zzac
                // array read with f0_2.k and zzac.CREATOR, and stays null when absent.
                int end = f0_2.P(parcel);
                int field1 = 1;
                int field2 = 1;
                int field4 = 1000;
                long field3 = 0;
                zzac[] field5 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = f0_2.F(parcel, header);
                            break;
                        case 2:
                            field2 = f0_2.F(parcel, header);
                            break;
                        case 3:
                            field3 = f0_2.H(parcel, header);
                            break;
                        case 4:
                            field4 = f0_2.F(parcel, header);
                            break;
                        case 5:
                            field5 = (zzac[]) f0_2.k(parcel, header, zzac.CREATOR);
                            break;
                        case 6:
                            // Field 6 is read past and its value ignored.
                            f0_2.x(parcel, header);
                            break;
                        default:
                            f0_2.L(parcel, header);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                // The id 4 int is passed first, then ids 1, 2, 3 and 5.
                return new LocationAvailability(field4, field1, field2, field3, field5);
            }
            case 27: {
                // The largest branch reads ids 1 to 17 except 4, which is not listed and reaches
                // the default branch. As in kind 22, an empty WorkSource is used unless id 16 is
                // present.
                WorkSource workSource = new WorkSource();
                int end = f0_2.P(parcel);
                // Several fields start from non-zero defaults that are used whenever their id is
                // missing: id 1 at 102, ids 5 and 10 at Long.MAX_VALUE, id 6 at Integer.MAX_VALUE,
                // id 2 at 3600000, id 3 at 600000 and id 11 at -1.
                int field1 = 102;
                String field14 = null;
                zzd field17 = null;
                long field5 = Long.MAX_VALUE;
                long field10 = Long.MAX_VALUE;
                long field11 = -1;
                int field6 = Integer.MAX_VALUE;
                long field2 = 3600000;
                long field3 = 600000;
                boolean field9 = false;
                boolean field15 = false;
                long field8 = 0;
                int field12 = 0;
                int field13 = 0;
                float field7 = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = f0_2.F(parcel, header);
                            break;
                        case 2:
                            field2 = f0_2.H(parcel, header);
                            break;
                        case 3:
                            field3 = f0_2.H(parcel, header);
                            break;
                        case 5:
                            field5 = f0_2.H(parcel, header);
                            break;
                        case 6:
                            field6 = f0_2.F(parcel, header);
                            break;
                        case 7:
                            // Id 7 is the only float field read anywhere in this creator, read
                            // with f0_2.C.
                            field7 = f0_2.C(parcel, header);
                            break;
                        case 8:
                            field8 = f0_2.H(parcel, header);
                            break;
                        case 9:
                            field9 = f0_2.x(parcel, header);
                            break;
                        case 10:
                            field10 = f0_2.H(parcel, header);
                            break;
                        case 11:
                            field11 = f0_2.H(parcel, header);
                            break;
                        case 12:
                            field12 = f0_2.F(parcel, header);
                            break;
                        case 13:
                            field13 = f0_2.F(parcel, header);
                            break;
                        case 14:
                            field14 = f0_2.h(parcel, header);
                            break;
                        case 15:
                            field15 = f0_2.x(parcel, header);
                            break;
                        case 16:
                            workSource = (WorkSource) f0_2.g(parcel, header, WorkSource.CREATOR);
                            break;
                        case 17:
                            field17 = (zzd) f0_2.g(parcel, header, zzd.CREATOR);
                            break;
                        default:
                            f0_2.L(parcel, header);
                            break;
                    }
                }
                f0_2.n(parcel, end);
                // Argument order differs from id order. Id 8 follows id 3, then come 5, 10, 6, 7,
                // 9, then 11 to 15, then the id 16 WorkSource, with id 17 last.
                return new LocationRequest(field1, field2, field3, field8, field5, field10, field6, field7, field9, field11, field12, field13, field14, field15, workSource, field17);
            }
            case 28: {
                int end = f0_2.P(parcel);
                // The list starts as LocationResult.b and is passed unchanged when id 1 is absent.
                // A present id 1 replaces it with a list built by Location.CREATOR.
                List locations = LocationResult.b;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        f0_2.L(parcel, header);
                    } else {
                        locations = f0_2.l(parcel, header, Location.CREATOR);
                    }
                }
                f0_2.n(parcel, end);
                return new LocationResult(locations);
            }
            // Every kind not matched above, including negative values and anything from 29 up,
            // reads a LocationSettingsRequest here: a LocationRequest list at id 1 and booleans at
            // ids 2 and 3.
            default: {
                int end = f0_2.P(parcel);
                List locationRequests = null;
                boolean field3 = false;
                boolean field2 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                f0_2.L(parcel, header);
                            } else {
                                field3 = f0_2.x(parcel, header);
                            }
                        } else {
                            field2 = f0_2.x(parcel, header);
                        }
                    } else {
                        locationRequests = f0_2.l(parcel, header, LocationRequest.CREATOR);
                    }
                }
                f0_2.n(parcel, end);
                // Constructor order matches id order; an absent list is passed as null.
                return new LocationSettingsRequest(locationRequests, field2, field3);
            }
        }
    }

    /**
     * Returns an array of length i, typed to the class createFromParcel builds for the same kind,
     * with every slot null as in any new Java object array. A negative i makes the array creation
     * throw NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new ErrorCode[i];
            case 1:
                return new ErrorResponseData[i];
            case 2:
                return new KeyHandle[i];
            case 3:
                return new RegisterRequest[i];
            case 4:
                return new RegisterRequestParams[i];
            case 5:
                return new RegisterResponseData[i];
            case 6:
                return new RegisteredKey[i];
            case 7:
                return new SignRequestParams[i];
            case 8:
                return new SignResponseData[i];
            case 9:
                return new LocationSettingsResult[i];
            case 10:
                return new LocationSettingsStates[i];
            case 11:
                return new zzac[i];
            case 12:
                return new SleepClassifyEvent[i];
            case 13:
                return new SleepSegmentEvent[i];
            case 14:
                return new SleepSegmentRequest[i];
            case 15:
                return new zzaj[i];
            case 16:
                return new zzb[i];
            case 17:
                return new ActivityRecognitionResult[i];
            case 18:
                return new ActivityTransition[i];
            case 19:
                return new ActivityTransitionEvent[i];
            case 20:
                return new ActivityTransitionRequest[i];
            case 21:
                return new ActivityTransitionResult[i];
            case 22:
                return new CurrentLocationRequest[i];
            case 23:
                return new DetectedActivity[i];
            case 24:
                return new GeofencingRequest[i];
            case 25:
                return new LastLocationRequest[i];
            case 26:
                return new LocationAvailability[i];
            case 27:
                return new LocationRequest[i];
            case 28:
                return new LocationResult[i];
            // Must stay in step with the default branch of createFromParcel. A kind added there
            // without a matching case here would get LocationSettingsRequest arrays.
            default:
                return new LocationSettingsRequest[i];
        }
    }
}
