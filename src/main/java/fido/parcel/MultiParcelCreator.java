/*
 * Rebuilds FIDO2 and U2F value objects from an android.os.Parcel. One creator class serves thirty
 * target types, chosen by the kind value fixed at construction. For every kind except 10,
 * createFromParcel takes end from f0_2.P and loops while the parcel position is below end. Each
 * pass reads an int header, casts it to char to get a field id, and passes the header to the f0_2
 * call for that id's value type; ids the case does not list go to f0_2.L. After the loop, f0_2.n
 * is called with end and the collected locals go to the target constructor, while newArray
 * switches on the same kind so both methods name the same type.
 */
package fido.parcel;

import com.google.android.gms.fido.fido2.api.common.zzai;

import kotlinx.coroutines.f0_2;

/**
 * Implements the raw Parcelable.Creator, so callers receive Object and Object[] and must cast. A
 * creator built with kind k returns, from both methods, the type listed under case k. Any kind
 * outside 0 to 28, negative values included, falls to the ChannelIdValue default in both switches.
 */
public final class MultiParcelCreator implements android.os.Parcelable.Creator {
  // Selects which parcelable type this creator reads and allocates.
  public final int kind;

  /**
   * No range check is made: 29 or -1 is stored as given and later routes both methods to their
   * default branch.
   */
  public MultiParcelCreator(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object createFromParcel(android.os.Parcel parcel) {
    // Each case is wrapped in braces so its locals, such as end and str, are scoped to that case
    // and the repeated names do not clash.
    switch (this.kind) {
      case 0: {
        // end is the bound tested against parcel.dataPosition(). The loop only stops once the
        // position reaches end, so every branch's call has to move the position forward.
        int end = f0_2.P(parcel);
        // Stays null if no field with id 1 arrives, and zzai is then constructed with null.
        byte[][] byteArrays = null;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          // The char cast keeps the low 16 bits of the header as the field id. For example, header
          // 0x00100001 gives id 1, and the whole header, upper bits included, is what the
          // following call receives.
          char c = (char) header;
          if (c != 1) {
            // Every id other than 1 is handed to f0_2.L with the full header, and continue returns
            // to the position check.
            f0_2.L(parcel, header);
            continue;
          }
          // If id 1 appears more than once, the later value replaces the earlier one. The same
          // holds for every field in every case below.
          byteArrays = f0_2.e(parcel, header);
        }
        // Called once, after the loop and before the object is built, with the same end value the
        // loop used.
        f0_2.n(parcel, end);
        return new zzai(byteArrays);
      }
      case 1: {
        int end = f0_2.P(parcel);
        // All eleven values start null, so any field absent from the parcel reaches the
        // constructor as null.
        com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity rpEntity = null;
        com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity userEntity = null;
        byte[] byteArray = null;
        java.util.ArrayList arrayList = null;
        Double d = null;
        java.util.ArrayList arrayList2 = null;
        com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria selectionCriteria = null;
        Integer integer = null;
        com.google.android.gms.fido.fido2.api.common.TokenBinding tokenBinding = null;
        String str = null;
        com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions extensions = null;
        while (parcel.dataPosition() < end) {
          int readSize = parcel.readInt();
          // Ids 2 through 12 map in order to the eleven constructor arguments. There is no branch
          // for id 1, so a header carrying id 1 goes to the default like any unknown id.
          switch ((char) readSize) {
            case 2:
              // Nested objects are read by passing the header and the nested type's CREATOR to
              // f0_2.g, then casting the Object it returns to the expected type.
              rpEntity = (com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity) f0_2.g(parcel, readSize, com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity.CREATOR);
              break;
            case 3:
              userEntity = (com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity) f0_2.g(parcel, readSize, com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity.CREATOR);
              break;
            case 4:
              byteArray = f0_2.d(parcel, readSize);
              break;
            case 5:
              // Ids 5 and 7 both call f0_2.l and differ only in the CREATOR passed:
              // PublicKeyCredentialParameters here, and PublicKeyCredentialDescriptor at id 7.
              arrayList = f0_2.l(parcel, readSize, com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters.CREATOR);
              break;
            case 6:
              // d and integer are boxed, so a missing field stays null rather than becoming 0.
              d = f0_2.B(parcel, readSize);
              break;
            case 7:
              arrayList2 = f0_2.l(parcel, readSize, com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor.CREATOR);
              break;
            case 8:
              selectionCriteria = (com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria) f0_2.g(parcel, readSize, com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria.CREATOR);
              break;
            case 9:
              integer = f0_2.G(parcel, readSize);
              break;
            case 10:
              tokenBinding = (com.google.android.gms.fido.fido2.api.common.TokenBinding) f0_2.g(parcel, readSize, com.google.android.gms.fido.fido2.api.common.TokenBinding.CREATOR);
              break;
            case 11:
              str = f0_2.h(parcel, readSize);
              break;
            case 12:
              extensions = (com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions) f0_2.g(parcel, readSize, com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions.CREATOR);
              break;
            default:
              // Reached for id 0, id 1 and every id above 12, up to 65535.
              f0_2.L(parcel, readSize);
              break;
          }
        }
        f0_2.n(parcel, end);
        // Argument order follows the ids, rpEntity from id 2 first and extensions from id 12 last.
        return new com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions(rpEntity, userEntity, byteArray, arrayList, d, arrayList2, selectionCriteria, integer, tokenBinding, str, extensions);
      }
      case 2: {
        int end = f0_2.P(parcel);
        String str = null;
        String str2 = null;
        byte[] byteArray = null;
        com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse attestationResponse = null;
        com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse assertionResponse = null;
        com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse errorResponse = null;
        com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs clientOutputs = null;
        String str3 = null;
        // The loop is order independent: fields may arrive in any sequence, since each only sets
        // its own local.
        while (parcel.dataPosition() < end) {
          int readSize2 = parcel.readInt();
          // Ids 1 through 8 map in order to the eight constructor arguments. The three response
          // objects at ids 4, 5 and 6 are read independently, so any mix of them may be non-null.
          switch ((char) readSize2) {
            case 1:
              str = f0_2.h(parcel, readSize2);
              break;
            case 2:
              str2 = f0_2.h(parcel, readSize2);
              break;
            case 3:
              byteArray = f0_2.d(parcel, readSize2);
              break;
            case 4:
              attestationResponse = (com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse) f0_2.g(parcel, readSize2, com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse.CREATOR);
              break;
            case 5:
              assertionResponse = (com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse) f0_2.g(parcel, readSize2, com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse.CREATOR);
              break;
            case 6:
              errorResponse = (com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse) f0_2.g(parcel, readSize2, com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse.CREATOR);
              break;
            case 7:
              clientOutputs = (com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs) f0_2.g(parcel, readSize2, com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs.CREATOR);
              break;
            case 8:
              str3 = f0_2.h(parcel, readSize2);
              break;
            default:
              // Id 0 and any id above 8 end up here.
              f0_2.L(parcel, readSize2);
              break;
          }
        }
        f0_2.n(parcel, end);
        // A parcel with no recognised fields yields a PublicKeyCredential with all eight arguments
        // null.
        return new com.google.android.gms.fido.fido2.api.common.PublicKeyCredential(str, str2, byteArray, attestationResponse, assertionResponse, errorResponse, clientOutputs, str3);
      }
      case 3: {
        int end = f0_2.P(parcel);
        String str = null;
        byte[] byteArray = null;
        java.util.ArrayList arrayList = null;
        // Ids tested are 2, 3 and 4: id 2 is the string, 3 the byte array, and 4 the Transport
        // list read with Transport.CREATOR.
        while (parcel.dataPosition() < end) {
          int c = parcel.readInt();
          char c2 = (char) c;
          if (c2 != 2) {
            if (c2 != 3) {
              if (c2 != 4) {
                f0_2.L(parcel, c);
              } else {
                arrayList = f0_2.l(parcel, c, com.google.android.gms.fido.common.Transport.CREATOR);
              }
            } else {
              byteArray = f0_2.d(parcel, c);
            }
          } else {
            str = f0_2.h(parcel, c);
          }
        }
        f0_2.n(parcel, end);
        // The constructor takes string, list, bytes, which is id order 2, 4, 3. Rearranging the
        // arguments to match wire order would mix up the list and the byte array.
        return new com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor(str, arrayList, byteArray);
      }
      case 4: {
        int end = f0_2.P(parcel);
        String str = null;
        Integer integer = null;
        while (parcel.dataPosition() < end) {
          int c = parcel.readInt();
          char c2 = (char) c;
          // Id 2 is the string and id 3 the boxed Integer from f0_2.G; id 1 and any other id go to
          // f0_2.L.
          if (c2 != 2) {
            if (c2 != 3) {
              f0_2.L(parcel, c);
            } else {
              integer = f0_2.G(parcel, c);
            }
          } else {
            str = f0_2.h(parcel, c);
          }
        }
        f0_2.n(parcel, end);
        // Either argument is null when its id was absent.
        return new com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters(str, integer);
      }
      case 5: {
        int end = f0_2.P(parcel);
        byte[] byteArray = null;
        Double d = null;
        String str = null;
        java.util.ArrayList arrayList = null;
        Integer integer = null;
        com.google.android.gms.fido.fido2.api.common.TokenBinding tokenBinding = null;
        String str2 = null;
        com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions extensions = null;
        Long l = null;
        // Nine values, all boxed or references, so every missing field reaches the constructor as
        // null.
        while (parcel.dataPosition() < end) {
          int c = parcel.readInt();
          // Ids 2 to 10 map in order to the nine constructor arguments. Id 10 is read into a boxed
          // Long through f0_2.I, which no other case in this switch uses.
          switch ((char) c) {
            case 2:
              byteArray = f0_2.d(parcel, c);
              break;
            case 3:
              d = f0_2.B(parcel, c);
              break;
            case 4:
              str = f0_2.h(parcel, c);
              break;
            case 5:
              // The id 5 list uses PublicKeyCredentialDescriptor.CREATOR, the same type built by
              // kind 3.
              arrayList = f0_2.l(parcel, c, com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor.CREATOR);
              break;
            case 6:
              integer = f0_2.G(parcel, c);
              break;
            case 7:
              tokenBinding = (com.google.android.gms.fido.fido2.api.common.TokenBinding) f0_2.g(parcel, c, com.google.android.gms.fido.fido2.api.common.TokenBinding.CREATOR);
              break;
            case 8:
              str2 = f0_2.h(parcel, c);
              break;
            case 9:
              extensions = (com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions) f0_2.g(parcel, c, com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions.CREATOR);
              break;
            case 10:
              l = f0_2.I(parcel, c);
              break;
            default:
              f0_2.L(parcel, c);
              break;
          }
        }
        f0_2.n(parcel, end);
        // Argument order is the id order, from id 2's byte array to id 10's Long.
        return new com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions(byteArray, d, str, arrayList, integer, tokenBinding, str2, extensions, l);
      }
      case 6: {
        int end = f0_2.P(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        while (parcel.dataPosition() < end) {
          int c = parcel.readInt();
          char c2 = (char) c;
          // Three strings from ids 2, 3 and 4 reach the constructor in id order.
          if (c2 != 2) {
            if (c2 != 3) {
              if (c2 != 4) {
                f0_2.L(parcel, c);
              } else {
                str3 = f0_2.h(parcel, c);
              }
            } else {
              str2 = f0_2.h(parcel, c);
            }
          } else {
            str = f0_2.h(parcel, c);
          }
        }
        f0_2.n(parcel, end);
        return new com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity(str, str2, str3);
      }
      case 7: {
        int end = f0_2.P(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        byte[] byteArray = null;
        while (parcel.dataPosition() < end) {
          int c = parcel.readInt();
          char c2 = (char) c;
          // Id 2 is a byte array and ids 3, 4 and 5 are strings; any other id goes to f0_2.L.
          if (c2 != 2) {
            if (c2 != 3) {
              if (c2 != 4) {
                if (c2 != 5) {
                  f0_2.L(parcel, c);
                } else {
                  str3 = f0_2.h(parcel, c);
                }
              } else {
                str2 = f0_2.h(parcel, c);
              }
            } else {
              str = f0_2.h(parcel, c);
            }
          } else {
            byteArray = f0_2.d(parcel, c);
          }
        }
        f0_2.n(parcel, end);
        // The id 2 bytes are passed last, after the strings from ids 3, 4 and 5, so argument order
        // differs from wire order.
        return new com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity(str, str2, str3, byteArray);
      }
      case 8: {
        int end = f0_2.P(parcel);
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
          int c = parcel.readInt();
          char c2 = (char) c;
          // Id 2 fills str2 and id 3 fills str, the reverse of what the local names suggest.
          if (c2 != 2) {
            if (c2 != 3) {
              f0_2.L(parcel, c);
            } else {
              str = f0_2.h(parcel, c);
            }
          } else {
            str2 = f0_2.h(parcel, c);
          }
        }
        f0_2.n(parcel, end);
        // str2 holds id 2 and goes first; str holds id 3 and goes second.
        return new com.google.android.gms.fido.fido2.api.common.TokenBinding(str2, str);
      }
      case 9: {
        int end = f0_2.P(parcel);
        // A primitive: a parcel without id 1 yields false, not null.
        boolean flag = false;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          char c = (char) header;
          if (c != 1) {
            f0_2.L(parcel, header);
          } else {
            flag = f0_2.x(parcel, header);
          }
        }
        f0_2.n(parcel, end);
        // The single flag read at id 1 is the whole state passed on.
        return new com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension(flag);
      }
      case 10: {
        // No header loop and no f0_2 calls here. A single string is read with readString and
        // passed to the static zzay.zza.
        String str = parcel.readString();
        try {
          return com.google.android.gms.fido.fido2.api.common.zzay.zza(str);
        } catch (com.google.android.gms.fido.fido2.api.common.zzax e) {
          // The checked zzax is wrapped in an unchecked RuntimeException, so a string that
          // zzay.zza rejects makes createFromParcel throw instead of returning.
          throw new RuntimeException(e);
        }
      }
      case 11: {
        int end = f0_2.P(parcel);
        java.util.ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          char c = (char) header;
          if (c != 1) {
            f0_2.L(parcel, header);
          } else {
            // Id 1 is a list read with UvmEntry.CREATOR, the type kind 12 builds; without id 1 the
            // list stays null.
            arrayList = f0_2.l(parcel, header, com.google.android.gms.fido.fido2.api.common.UvmEntry.CREATOR);
          }
        }
        f0_2.n(parcel, end);
        return new com.google.android.gms.fido.fido2.api.common.UvmEntries(arrayList);
      }
      case 12: {
        int end = f0_2.P(parcel);
        // All three are primitives, so missing ids leave them at 0.
        int intValue = 0;
        short s = 0;
        short s2 = 0;
        while (parcel.dataPosition() < end) {
          int c = parcel.readInt();
          char c2 = (char) c;
          if (c2 != 1) {
            if (c2 != 2) {
              if (c2 != 3) {
                f0_2.L(parcel, c);
              } else {
                // For ids 2 and 3, f0_2.W receives the header and 4 before a raw readInt. The int
                // is then narrowed to short, which keeps only its low 16 bits: 70000 becomes 4464,
                // and 65535 becomes -1.
                f0_2.W(parcel, c, 4);
                s2 = (short) parcel.readInt();
              }
            } else {
              f0_2.W(parcel, c, 4);
              s = (short) parcel.readInt();
            }
          } else {
            // Id 1 stays a full int and goes through f0_2.F instead of the short path.
            intValue = f0_2.F(parcel, c);
          }
        }
        f0_2.n(parcel, end);
        return new com.google.android.gms.fido.fido2.api.common.UvmEntry(intValue, s, s2);
      }
      case 13: {
        int end = f0_2.P(parcel);
        com.google.android.gms.fido.fido2.api.common.zzf extensionOutput = null;
        com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs credPropsOutputs = null;
        com.google.android.gms.fido.fido2.api.common.zzh otherExtensionOutput = null;
        com.google.android.gms.fido.fido2.api.common.UvmEntries uvmEntries = null;
        while (parcel.dataPosition() < end) {
          int c = parcel.readInt();
          char c2 = (char) c;
          // Ids map 1 to uvmEntries, 2 to extensionOutput, 3 to credPropsOutputs and 4 to
          // otherExtensionOutput.
          if (c2 != 1) {
            if (c2 != 2) {
              if (c2 != 3) {
                if (c2 != 4) {
                  f0_2.L(parcel, c);
                } else {
                  otherExtensionOutput = (com.google.android.gms.fido.fido2.api.common.zzh) f0_2.g(parcel, c, com.google.android.gms.fido.fido2.api.common.zzh.CREATOR);
                }
              } else {
                credPropsOutputs = (com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs) f0_2.g(parcel, c, com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs.CREATOR);
              }
            } else {
              extensionOutput = (com.google.android.gms.fido.fido2.api.common.zzf) f0_2.g(parcel, c, com.google.android.gms.fido.fido2.api.common.zzf.CREATOR);
            }
          } else {
            // Uses UvmEntries.CREATOR, the type kind 11 builds.
            uvmEntries = (com.google.android.gms.fido.fido2.api.common.UvmEntries) f0_2.g(parcel, c, com.google.android.gms.fido.fido2.api.common.UvmEntries.CREATOR);
          }
        }
        f0_2.n(parcel, end);
        // The constructor takes uvmEntries first, so its order is id order 1, 2, 3, 4, not the
        // order of the local declarations.
        return new com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs(uvmEntries, extensionOutput, credPropsOutputs, otherExtensionOutput);
      }
      case 14: {
        int end = f0_2.P(parcel);
        com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension fidoAppIdExtension = null;
        com.google.android.gms.fido.fido2.api.common.zzs extension3 = null;
        com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension userVerificationMethodExtension = null;
        com.google.android.gms.fido.fido2.api.common.zzz extension5 = null;
        com.google.android.gms.fido.fido2.api.common.zzab extension6 = null;
        com.google.android.gms.fido.fido2.api.common.zzad extension7 = null;
        com.google.android.gms.fido.fido2.api.common.zzu extension8 = null;
        com.google.android.gms.fido.fido2.api.common.zzag extension9 = null;
        com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension googleThirdPartyPaymentExtension = null;
        com.google.android.gms.fido.fido2.api.common.zzai extension11 = null;
        // Ten nested extension objects, each null unless its id appears.
        while (parcel.dataPosition() < end) {
          int c = parcel.readInt();
          // Ids 2 to 11 map in order to the ten nested objects, each read through f0_2.g with its
          // own CREATOR. Id 1 and ids above 11 go to f0_2.L.
          switch ((char) c) {
            case 2:
              fidoAppIdExtension = (com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension) f0_2.g(parcel, c, com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension.CREATOR);
              break;
            case 3:
              extension3 = (com.google.android.gms.fido.fido2.api.common.zzs) f0_2.g(parcel, c, com.google.android.gms.fido.fido2.api.common.zzs.CREATOR);
              break;
            case 4:
              userVerificationMethodExtension = (com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension) f0_2.g(parcel, c, com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension.CREATOR);
              break;
            case 5:
              extension5 = (com.google.android.gms.fido.fido2.api.common.zzz) f0_2.g(parcel, c, com.google.android.gms.fido.fido2.api.common.zzz.CREATOR);
              break;
            case 6:
              extension6 = (com.google.android.gms.fido.fido2.api.common.zzab) f0_2.g(parcel, c, com.google.android.gms.fido.fido2.api.common.zzab.CREATOR);
              break;
            case 7:
              extension7 = (com.google.android.gms.fido.fido2.api.common.zzad) f0_2.g(parcel, c, com.google.android.gms.fido.fido2.api.common.zzad.CREATOR);
              break;
            case 8:
              extension8 = (com.google.android.gms.fido.fido2.api.common.zzu) f0_2.g(parcel, c, com.google.android.gms.fido.fido2.api.common.zzu.CREATOR);
              break;
            case 9:
              extension9 = (com.google.android.gms.fido.fido2.api.common.zzag) f0_2.g(parcel, c, com.google.android.gms.fido.fido2.api.common.zzag.CREATOR);
              break;
            case 10:
              googleThirdPartyPaymentExtension = (com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension) f0_2.g(parcel, c, com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension.CREATOR);
              break;
            case 11:
              // Reads the zzai type that kind 0 constructs, here nested as one extension field.
              extension11 = (com.google.android.gms.fido.fido2.api.common.zzai) f0_2.g(parcel, c, com.google.android.gms.fido.fido2.api.common.zzai.CREATOR);
              break;
            default:
              f0_2.L(parcel, c);
              break;
          }
        }
        f0_2.n(parcel, end);
        // Arguments follow id order, FidoAppIdExtension from id 2 first and zzai from id 11 last.
        return new com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions(fidoAppIdExtension, extension3, userVerificationMethodExtension, extension5, extension6, extension7, extension8, extension9, googleThirdPartyPaymentExtension, extension11);
      }
      case 15: {
        int end = f0_2.P(parcel);
        // Defaults to false when id 1 is absent, as in kind 9.
        boolean flag = false;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          char c = (char) header;
          if (c != 1) {
            f0_2.L(parcel, header);
          } else {
            flag = f0_2.x(parcel, header);
          }
        }
        f0_2.n(parcel, end);
        return new com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs(flag);
      }
      case 16: {
        int end = f0_2.P(parcel);
        byte[] byteArray = null;
        byte[] byteArray2 = null;
        while (parcel.dataPosition() < end) {
          int c = parcel.readInt();
          char c2 = (char) c;
          // Id 1 fills byteArray2 and id 2 fills byteArray; the names run opposite to the ids.
          if (c2 != 1) {
            if (c2 != 2) {
              f0_2.L(parcel, c);
            } else {
              byteArray = f0_2.d(parcel, c);
            }
          } else {
            byteArray2 = f0_2.d(parcel, c);
          }
        }
        f0_2.n(parcel, end);
        // id 1's array goes first and id 2's second, so the constructor receives them in id order.
        return new com.google.android.gms.fido.fido2.api.common.zzf(byteArray2, byteArray);
      }
      case 17: {
        int end = f0_2.P(parcel);
        boolean flag = false;
        byte[] byteArray = null;
        while (parcel.dataPosition() < end) {
          int c = parcel.readInt();
          char c2 = (char) c;
          // Id 1 is a primitive boolean from f0_2.x, defaulting to false; id 2 is a byte array.
          if (c2 != 1) {
            if (c2 != 2) {
              f0_2.L(parcel, c);
            } else {
              byteArray = f0_2.d(parcel, c);
            }
          } else {
            flag = f0_2.x(parcel, c);
          }
        }
        f0_2.n(parcel, end);
        return new com.google.android.gms.fido.fido2.api.common.zzh(flag, byteArray);
      }
      case 18: {
        int end = f0_2.P(parcel);
        byte[] byteArray = null;
        byte[] byteArray2 = null;
        byte[] byteArray3 = null;
        byte[] byteArray4 = null;
        byte[] byteArray5 = null;
        // Five byte arrays from ids 2 to 6 reach the constructor in id order; each missing one is
        // null.
        while (parcel.dataPosition() < end) {
          int c = parcel.readInt();
          char c2 = (char) c;
          if (c2 != 2) {
            if (c2 != 3) {
              if (c2 != 4) {
                if (c2 != 5) {
                  if (c2 != 6) {
                    f0_2.L(parcel, c);
                  } else {
                    byteArray5 = f0_2.d(parcel, c);
                  }
                } else {
                  byteArray4 = f0_2.d(parcel, c);
                }
              } else {
                byteArray3 = f0_2.d(parcel, c);
              }
            } else {
              byteArray2 = f0_2.d(parcel, c);
            }
          } else {
            byteArray = f0_2.d(parcel, c);
          }
        }
        f0_2.n(parcel, end);
        // byteArray holds id 2 and byteArray5 holds id 6.
        return new com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse(byteArray, byteArray2, byteArray3, byteArray4, byteArray5);
      }
      case 19: {
        int end = f0_2.P(parcel);
        byte[] byteArray = null;
        byte[] byteArray2 = null;
        byte[] byteArray3 = null;
        String[] strArr = null;
        // Ids 2 to 4 are byte arrays and id 5 is a String array.
        while (parcel.dataPosition() < end) {
          int c = parcel.readInt();
          char c2 = (char) c;
          if (c2 != 2) {
            if (c2 != 3) {
              if (c2 != 4) {
                if (c2 != 5) {
                  f0_2.L(parcel, c);
                } else {
                  // The String array is the only f0_2.i call in the switch.
                  strArr = f0_2.i(parcel, c);
                }
              } else {
                byteArray3 = f0_2.d(parcel, c);
              }
            } else {
              byteArray2 = f0_2.d(parcel, c);
            }
          } else {
            byteArray = f0_2.d(parcel, c);
          }
        }
        f0_2.n(parcel, end);
        return new com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse(byteArray, byteArray2, byteArray3, strArr);
      }
      case 20: {
        int end = f0_2.P(parcel);
        // Two primitive ints default to 0. Id 2 fills intValue and id 4 fills intValue2, both
        // through f0_2.F.
        int intValue = 0;
        int intValue2 = 0;
        String str = null;
        while (parcel.dataPosition() < end) {
          int c = parcel.readInt();
          char c2 = (char) c;
          if (c2 != 2) {
            if (c2 != 3) {
              if (c2 != 4) {
                f0_2.L(parcel, c);
              } else {
                intValue2 = f0_2.F(parcel, c);
              }
            } else {
              str = f0_2.h(parcel, c);
            }
          } else {
            intValue = f0_2.F(parcel, c);
          }
        }
        f0_2.n(parcel, end);
        // The id 3 string sits between the two ints, so the constructor receives ids 2, 3, 4 in
        // that order.
        return new com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse(intValue, str, intValue2);
      }
      case 21: {
        int end = f0_2.P(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        // Boxed, so an absent id 3 reaches the constructor as null rather than false.
        Boolean flag = null;
        while (parcel.dataPosition() < end) {
          int c = parcel.readInt();
          char c2 = (char) c;
          // Ids map 2 to str3, 3 to flag via f0_2.y, 4 to str and 5 to str2. The local names do
          // not follow the ids.
          if (c2 != 2) {
            if (c2 != 3) {
              if (c2 != 4) {
                if (c2 != 5) {
                  f0_2.L(parcel, c);
                } else {
                  str2 = f0_2.h(parcel, c);
                }
              } else {
                str = f0_2.h(parcel, c);
              }
            } else {
              flag = f0_2.y(parcel, c);
            }
          } else {
            str3 = f0_2.h(parcel, c);
          }
        }
        f0_2.n(parcel, end);
        // The constructor takes ids 2, 3, 4, 5 in order, which is str3, flag, str, str2.
        return new com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria(str3, flag, str, str2);
      }
      case 22: {
        int end = f0_2.P(parcel);
        com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions creationOptions = null;
        android.net.Uri uri = null;
        byte[] byteArray = null;
        // Id 2 is a nested PublicKeyCredentialCreationOptions, id 3 an android.net.Uri read with
        // Uri.CREATOR, and id 4 a byte array.
        while (parcel.dataPosition() < end) {
          int c = parcel.readInt();
          char c2 = (char) c;
          if (c2 != 2) {
            if (c2 != 3) {
              if (c2 != 4) {
                f0_2.L(parcel, c);
              } else {
                byteArray = f0_2.d(parcel, c);
              }
            } else {
              uri = (android.net.Uri) f0_2.g(parcel, c, android.net.Uri.CREATOR);
            }
          } else {
            creationOptions = (com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions) f0_2.g(parcel, c, com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions.CREATOR);
          }
        }
        f0_2.n(parcel, end);
        // Arguments are in id order; each is null if its id was absent.
        return new com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions(creationOptions, uri, byteArray);
      }
      case 23: {
        int end = f0_2.P(parcel);
        com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions requestOptions = null;
        android.net.Uri uri = null;
        byte[] byteArray = null;
        // Same layout as kind 22, except id 2 holds a nested PublicKeyCredentialRequestOptions.
        while (parcel.dataPosition() < end) {
          int c = parcel.readInt();
          char c2 = (char) c;
          if (c2 != 2) {
            if (c2 != 3) {
              if (c2 != 4) {
                f0_2.L(parcel, c);
              } else {
                byteArray = f0_2.d(parcel, c);
              }
            } else {
              uri = (android.net.Uri) f0_2.g(parcel, c, android.net.Uri.CREATOR);
            }
          } else {
            requestOptions = (com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions) f0_2.g(parcel, c, com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions.CREATOR);
          }
        }
        f0_2.n(parcel, end);
        // Arguments are in id order 2, 3, 4.
        return new com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions(requestOptions, uri, byteArray);
      }
      case 24: {
        int end = f0_2.P(parcel);
        byte[] byteArray2 = null;
        byte[] byteArray3 = null;
        byte[] byteArray4 = null;
        // A primitive defaulting to 0. Id 1 reaches it through f0_2.H, while ids 2 to 4 are byte
        // arrays.
        long longValue = 0;
        while (parcel.dataPosition() < end) {
          int c = parcel.readInt();
          char c2 = (char) c;
          if (c2 != 1) {
            if (c2 != 2) {
              if (c2 != 3) {
                if (c2 != 4) {
                  f0_2.L(parcel, c);
                } else {
                  byteArray4 = f0_2.d(parcel, c);
                }
              } else {
                byteArray3 = f0_2.d(parcel, c);
              }
            } else {
              byteArray2 = f0_2.d(parcel, c);
            }
          } else {
            longValue = f0_2.H(parcel, c);
          }
        }
        f0_2.n(parcel, end);
        // The long from id 1 is first, then the arrays from ids 2, 3 and 4.
        return new com.google.android.gms.fido.fido2.api.common.zzq(longValue, byteArray2, byteArray3, byteArray4);
      }
      case 25: {
        int end = f0_2.P(parcel);
        java.util.ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          char c = (char) header;
          if (c != 1) {
            f0_2.L(parcel, header);
          } else {
            // List elements are read with zzq.CREATOR, the type kind 24 builds.
            arrayList = f0_2.l(parcel, header, com.google.android.gms.fido.fido2.api.common.zzq.CREATOR);
          }
        }
        f0_2.n(parcel, end);
        return new com.google.android.gms.fido.fido2.api.common.zzs(arrayList);
      }
      case 26: {
        int end = f0_2.P(parcel);
        boolean flag = false;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          char c = (char) header;
          if (c != 1) {
            f0_2.L(parcel, header);
          } else {
            // Same single-boolean layout as kinds 9 and 15, defaulting to false.
            flag = f0_2.x(parcel, header);
          }
        }
        f0_2.n(parcel, end);
        return new com.google.android.gms.fido.fido2.api.common.zzu(flag);
      }
      case 27: {
        int end = f0_2.P(parcel);
        String str = null;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          char c = (char) header;
          // Only id 2 is read; id 1 goes to f0_2.L like any unknown id.
          if (c != 2) {
            f0_2.L(parcel, header);
          } else {
            str = f0_2.h(parcel, header);
          }
        }
        f0_2.n(parcel, end);
        return new com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension(str);
      }
      case 28: {
        int end = f0_2.P(parcel);
        boolean z = false;
        boolean z2 = false;
        String str = null;
        String str2 = null;
        byte[] byteArray = null;
        byte[] byteArray2 = null;
        while (parcel.dataPosition() < end) {
          int c = parcel.readInt();
          char c2 = (char) c;
          // Six fields: ids 1 and 2 are strings, 3 and 4 are byte arrays, and 5 and 6 are booleans
          // that default to false.
          if (c2 != 1) {
            if (c2 != 2) {
              if (c2 != 3) {
                if (c2 != 4) {
                  if (c2 != 5) {
                    if (c2 != 6) {
                      f0_2.L(parcel, c);
                    } else {
                      z2 = f0_2.x(parcel, c);
                    }
                  } else {
                    z = f0_2.x(parcel, c);
                  }
                } else {
                  byteArray2 = f0_2.d(parcel, c);
                }
              } else {
                byteArray = f0_2.d(parcel, c);
              }
            } else {
              str2 = f0_2.h(parcel, c);
            }
          } else {
            str = f0_2.h(parcel, c);
          }
        }
        f0_2.n(parcel, end);
        // Constructor order follows the ids from 1 to 6, with z from id 5 and z2 from id 6.
        return new com.google.android.gms.fido.fido2.api.common.FidoCredentialDetails(str, str2, byteArray, byteArray2, z, z2);
      }
      // Reached by every kind other than 0 to 28. Builds the u2f ChannelIdValue from an int at id
      // 2 and strings at ids 3 and 4.
      default: {
        int end = f0_2.P(parcel);
        int intValue = 0;
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
          int c = parcel.readInt();
          char c2 = (char) c;
          if (c2 != 2) {
            if (c2 != 3) {
              if (c2 != 4) {
                f0_2.L(parcel, c);
              } else {
                str2 = f0_2.h(parcel, c);
              }
            } else {
              str = f0_2.h(parcel, c);
            }
          } else {
            intValue = f0_2.F(parcel, c);
          }
        }
        f0_2.n(parcel, end);
        // intValue defaults to 0 and the two strings to null when their ids are missing.
        return new com.google.android.gms.fido.u2f.api.common.ChannelIdValue(intValue, str, str2);
      }
    }
  }


  /**
   * Returns an array of the given size filled with nulls, typed to match the createFromParcel case
   * with the same kind. A negative size makes Java throw NegativeArraySizeException.
   */
  @Override
  public final Object[] newArray(int size) {
    switch (this.kind) {
      case 0:
        return new zzai[size];
      case 1:
        return new com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions[size];
      case 2:
        return new com.google.android.gms.fido.fido2.api.common.PublicKeyCredential[size];
      case 3:
        return new com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor[size];
      case 4:
        return new com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters[size];
      case 5:
        return new com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions[size];
      case 6:
        return new com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity[size];
      case 7:
        return new com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity[size];
      case 8:
        return new com.google.android.gms.fido.fido2.api.common.TokenBinding[size];
      case 9:
        return new com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension[size];
      // Kind 10 allocates zzay[], the class whose static zza createFromParcel calls for the same
      // kind.
      case 10:
        return new com.google.android.gms.fido.fido2.api.common.zzay[size];
      case 11:
        return new com.google.android.gms.fido.fido2.api.common.UvmEntries[size];
      case 12:
        return new com.google.android.gms.fido.fido2.api.common.UvmEntry[size];
      case 13:
        return new com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs[size];
      case 14:
        return new com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions[size];
      case 15:
        return new com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs[size];
      case 16:
        return new com.google.android.gms.fido.fido2.api.common.zzf[size];
      case 17:
        return new com.google.android.gms.fido.fido2.api.common.zzh[size];
      case 18:
        return new com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse[size];
      case 19:
        return new com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse[size];
      case 20:
        return new com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse[size];
      case 21:
        return new com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria[size];
      case 22:
        return new com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions[size];
      case 23:
        return new com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions[size];
      case 24:
        return new com.google.android.gms.fido.fido2.api.common.zzq[size];
      case 25:
        return new com.google.android.gms.fido.fido2.api.common.zzs[size];
      case 26:
        return new com.google.android.gms.fido.fido2.api.common.zzu[size];
      case 27:
        return new com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension[size];
      case 28:
        return new com.google.android.gms.fido.fido2.api.common.FidoCredentialDetails[size];
      // Matches the createFromParcel default, so any out-of-range kind pairs ChannelIdValue
      // objects with ChannelIdValue arrays.
      default:
        return new com.google.android.gms.fido.u2f.api.common.ChannelIdValue[size];
    }
  }
}
