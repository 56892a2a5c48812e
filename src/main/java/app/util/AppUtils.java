/*
 * Collects unrelated static helpers: binary-field arithmetic on arrays of 64-bit words,
 * message-history timeline sync against the Room database, Android media track copying and encoder
 * format setup, EC parameter conversion, recursive file deletion and small null and error helpers.
 * The field routines work as a chain: multiplyGf128 splits inputs into 60-bit limbs with
 * reduceLow, XORs limb products into a zeroed eight-word buffer through multiplyAccumulate, and
 * reduceGcm folds eight words back to four. multiplyAndReduce, squareGf128 and squareNTimes build
 * on that chain. The history routines read messageHistoryTimeline rows, write them back through
 * FileApiConfigFlags and queue requests on HistoryRequestQueue.
 */
package app.util;

import android.database.Cursor;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;

import androidx.room.RoomDatabase;
import androidx.room.j0_2;

import app.model.TimestampRecord;

import app.util2.Intrinsics;

import asn1.ObjectIdentifier;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.api.fileApi.FileApiConfigFlags;
import com.elvalio.api.fileApi.imageProcessors.MediaCompressUtils;
import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import cursors.CursorColumns;

import dbutil.ByteToBool;

import ecmath.Curve;

import ecparams.CurveParameters;
import ecparams.CurvePoint;
import ecparams.EcDomainParameters;

import ecspec.NamedCurveSpec;

import gf2m.BitInterleave;

import history.HistoryRequest;
import history.HistoryRequestQueue;

import historydb.HistoryTimelineDao;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.spec.ECParameterSpec;
import java.util.ArrayList;
import java.util.Stack;
import java.util.TreeMap;

import kotlin.text.r_2;

import kotlinx.coroutines.g1_2;
import kotlinx.coroutines.j1_2;
import kotlinx.coroutines.p0_2;
import kotlinx.coroutines.p1_2;

import numbers.NumberUtils;

import prefs.AppPreferences;

import roomquery.RoomQueries;

import timber.log.Timber;

public abstract class AppUtils {
    public static boolean enabled = true;


    /**
     * Combines two eight-word values word by word into z. z may be the same array as x or y,
     * because each word of z is computed only from the same index of x and y.
     */
    public static void xor(long[] x, long[] y, long[] z) {
        z[0] = x[0] ^ y[0];
        z[1] = x[1] ^ y[1];
        z[2] = x[2] ^ y[2];
        z[3] = x[3] ^ y[3];
        z[4] = x[4] ^ y[4];
        z[5] = x[5] ^ y[5];
        z[6] = x[6] ^ y[6];
        z[7] = x[7] ^ y[7];
    }

    /**
     * Runs only while message history is enabled. It first stamps every distinct group_or_user
     * timeline with timeStamp, then clears the checked map and marks every timeline label as not
     * yet checked. Finally it pushes a request with id "-1" and zero times, and sends whichever
     * request is on top of the pending stack.
     */
    public static void checkForHistorySync(long timeStamp) {
        if (SIPProvider.settings.messageHistoryEnabled) {
            Timber.i("checkForHistorySync: " + timeStamp);

            HistoryTimelineDao groupedDao = SDKDatabase.getInstance().historyTimelineDao();
            TreeMap groupedQueryPool = j0_2.i;
            // Grouping returns one row per group_or_user value, so each conversation is saved once
            // in the loop below.
            j0_2 groupedQuery = RoomQueries.acquire(0, "SELECT * FROM messageHistoryTimeline group by group_or_user");
            RoomDatabase groupedDatabase = (RoomDatabase) groupedDao.database;
            groupedDatabase.assertNotSuspendingTransaction();
            Cursor groupedCursor = ByteToBool.query(groupedDatabase, groupedQuery);
            ArrayList<TimestampRecord> groupedRecords;
            try {
                // Column indices are looked up once before the loop, so a missing column throws
                // before any row is read.
                int idIndex = CursorColumns.getColumnIndexOrThrow(groupedCursor, "");
                int userIndex = CursorColumns.getColumnIndexOrThrow(groupedCursor, "group_or_user");
                int fromIndex = CursorColumns.getColumnIndexOrThrow(groupedCursor, "from_date");
                int toIndex = CursorColumns.getColumnIndexOrThrow(groupedCursor, "to_date");
                int groupIndex = CursorColumns.getColumnIndexOrThrow(groupedCursor, "is_group_chat");
                groupedRecords = new ArrayList<>(groupedCursor.getCount());
                while (groupedCursor.moveToNext()) {
                    TimestampRecord timestampRecord = new TimestampRecord();
                    timestampRecord.timeMillis = groupedCursor.getLong(idIndex);
                    // A NULL group_or_user stays null rather than becoming an empty string.
                    if (groupedCursor.isNull(userIndex)) {
                        timestampRecord.label = null;
                    } else {
                        timestampRecord.label = groupedCursor.getString(userIndex);
                    }
                    // A NULL from_date or to_date passes null to toDate instead of the 0 that
                    // getLong would return for a NULL column.
                    timestampRecord.createdAt = MediaCompressUtils.toDate(groupedCursor.isNull(fromIndex) ? null
                            : Long.valueOf(groupedCursor.getLong(fromIndex)));
                    timestampRecord.updatedAt = MediaCompressUtils.toDate(groupedCursor.isNull(toIndex) ? null
                            : Long.valueOf(groupedCursor.getLong(toIndex)));
                    timestampRecord.active = NumberUtils.toBoolean(groupedCursor.getInt(groupIndex));
                    groupedRecords.add(timestampRecord);
                }
            } finally {
                // Closing in finally releases the cursor even when a column lookup or row read
                // throws.
                groupedCursor.close();
                groupedQuery.g();
            }

            for (TimestampRecord timestampRecord : groupedRecords) {
                String userOrGroup = timestampRecord.label;
                boolean isGroup = timestampRecord.active;
                // Passes timeStamp for both the from and the to argument, so every conversation
                // gets the same single instant.
                FileApiConfigFlags.saveHistoryTimeline(isGroup, userOrGroup, timeStamp, timeStamp);
            }
            // The map is emptied before the second pass refills it, so labels no longer in the
            // table keep no old entry.
            HistoryRequestQueue.historyCheckedMap.clear();
            Timber.i("UserOrGroupIDToHistoryCheckedHashMap Cleared");

            // Second, ungrouped read of the whole table. Duplicate labels just overwrite the same
            // map key with false.
            if (SIPProvider.settings.messageHistoryEnabled) {
                HistoryTimelineDao dao = SDKDatabase.getInstance().historyTimelineDao();
                dao.getClass();
                TreeMap queryPool = j0_2.i;
                j0_2 query = RoomQueries.acquire(0, "SELECT * FROM messageHistoryTimeline");
                RoomDatabase roomDatabase = (RoomDatabase) dao.database;
                roomDatabase.assertNotSuspendingTransaction();
                Cursor cursor = ByteToBool.query(roomDatabase, query);
                ArrayList<TimestampRecord> arrayList;
                try {
                    int idIndex = CursorColumns.getColumnIndexOrThrow(cursor, "");
                    int userIndex = CursorColumns.getColumnIndexOrThrow(cursor, "group_or_user");
                    int fromIndex = CursorColumns.getColumnIndexOrThrow(cursor, "from_date");
                    int toIndex = CursorColumns.getColumnIndexOrThrow(cursor, "to_date");
                    int groupIndex = CursorColumns.getColumnIndexOrThrow(cursor, "is_group_chat");
                    arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        TimestampRecord timestampRecord = new TimestampRecord();
                        timestampRecord.timeMillis = cursor.getLong(idIndex);
                        if (cursor.isNull(userIndex)) {
                            timestampRecord.label = null;
                        } else {
                            timestampRecord.label = cursor.getString(userIndex);
                        }
                        Long fromDate = cursor.isNull(fromIndex) ? null : Long.valueOf(cursor.getLong(fromIndex));
                        timestampRecord.createdAt = MediaCompressUtils.toDate(fromDate);
                        Long toDate = cursor.isNull(toIndex) ? null : Long.valueOf(cursor.getLong(toIndex));
                        timestampRecord.updatedAt = MediaCompressUtils.toDate(toDate);
                        timestampRecord.active = NumberUtils.toBoolean(cursor.getInt(groupIndex));
                        arrayList.add(timestampRecord);
                    }
                } finally {
                    cursor.close();
                    query.g();
                }
                for (TimestampRecord timestampRecord1 : arrayList) {
                    String userOrGroup = timestampRecord1.label;
                    Stack stack = HistoryRequestQueue.pendingRequests;
                    Timber.i("UserOrGroupIDToHistoryCheckedHashMap Added: " + userOrGroup + " value: " + false);
                    // A null label is stored as a null key with value false.
                    HistoryRequestQueue.historyCheckedMap.put(userOrGroup, Boolean.FALSE);
                }
                // After the push, the top of the stack is popped. An empty stack leaves request
                // null, so nothing is sent.
                HistoryRequestQueue.push(new HistoryRequest(0, 0, "-1", false));
                HistoryRequest request = null;
                Stack stack = HistoryRequestQueue.pendingRequests;
                if (!stack.isEmpty()) {
                    request = (HistoryRequest) stack.pop();
                }
                if (request != null) {
                    Timber.i("sendUserOrGroupHistoryRequest from sendIMMainHistoryRequestForAllMessageListEntry for :" + request.userOrGroupId + " from: " + request.fromTime);
                    String userOrGroupId = request.userOrGroupId;
                    long fromTime = request.fromTime;
                    // fromTime is passed first and the id second, matching the parameter order of
                    // sendHistoryRequest(timeStamp, from).
                    sendHistoryRequest(fromTime, userOrGroupId);
                }
            }
        }
    }

    /**
     * Throws NullPointerException with str as its message when obj is null, and otherwise does
     * nothing.
     */
    public static void requireNonNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * Returns a fresh zero-length array for null and a clone otherwise, so the caller never gets
     * back the array it passed in.
     */
    public static byte[] copyOrEmpty(byte[] bArr) {
        return bArr == null ? new byte[0] : (byte[]) bArr.clone();
    }

    /**
     * Writes the seven words x[0] to x[6] into z starting at position. z needs at least position +
     * 7 slots, or an ArrayIndexOutOfBoundsException is thrown after the earlier words are written.
     */
    public static void copyBlockAt(long[] x, long[] z, int position) {
        z[position + 0] = x[0];
        z[position + 1] = x[1];
        z[position + 2] = x[2];
        z[position + 3] = x[3];
        z[position + 4] = x[4];
        z[position + 5] = x[5];
        z[position + 6] = x[6];
    }


    /**
     * Deletes children depth-first before the entry itself, because a directory must be empty to
     * be removed. listFiles returns null for a plain file, so a file skips the loop and goes
     * straight to delete. The boolean results of delete are discarded.
     */
    public static void deleteRecursively(File fileOrDir) {
        if (fileOrDir.exists()) {
            File[] files = fileOrDir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        deleteRecursively(files[i]);
                    } else {
                        files[i].delete();
                    }
                }
            }
        }
        fileOrDir.delete();
    }

    /**
     * Rounds width * ratio to a multiple of 16 through roundToInt. Operator precedence adds 1
     * before the &, and since a multiple of 16 is even, clearing bit 0 returns it unchanged.
     * Example: width 1280 and ratio 0.5 give 640 / 16 = 40, times 16 is 640, and 641 & ~1 is 640.
     */
    public static int computeAlignedSize(double width, double ratio) {
        return (NumberUtils.roundToInt((width * ratio) / 16) * 16) + 1 & ~1;
    }

    /**
     * Picks the output by the kind of spec. A named curve becomes an OID-based parameter set, null
     * becomes the no-argument form, and any other spec has its curve, generator, order, cofactor
     * and seed copied into explicit parameters.
     */
    public static EcDomainParameters toEcParams(ECParameterSpec eCParameterSpec, boolean compressed) {
        if (eCParameterSpec instanceof NamedCurveSpec) {
            NamedCurveSpec namedSpec = (NamedCurveSpec) eCParameterSpec;
            ObjectIdentifier oid = com.bumptech.glide.d_2.C(namedSpec.name);
            // When the lookup by name yields null, the curve name string itself is handed to the
            // ObjectIdentifier constructor.
            if (oid == null) {
                oid = new ObjectIdentifier(namedSpec.name);
            }
            return new EcDomainParameters(oid);
        } else if (eCParameterSpec == null) {
            return new EcDomainParameters();
        } else {
            Curve curve = org.bouncycastle.jcajce.provider.asymmetric.util.d_2.a(eCParameterSpec.getCurve());
            // The spec's int cofactor is widened to BigInteger. compressed goes with the converted
            // generator point into CurvePoint.
            CurveParameters curveParams = new CurveParameters(curve, new CurvePoint(org.bouncycastle.jcajce.provider.asymmetric.util.d_2.c(curve, eCParameterSpec.getGenerator()), compressed), eCParameterSpec.getOrder(), BigInteger.valueOf(eCParameterSpec.getCofactor()), eCParameterSpec.getCurve().getSeed());
            return new EcDomainParameters(curveParams);
        }
    }


    /**
     * Does nothing while message history is disabled. A non-zero LAST_ONLINE_TIME saves a timeline
     * row directly. Zero, which is also the default when the preference is missing, updates the
     * conversation's existing row if one exists and otherwise creates one. In both branches a
     * non-empty group id wins over the user id.
     */
    public static void updateLastOnlineTime(long timeStamp, String userId, String groupId) {
        if (!SIPProvider.settings.messageHistoryEnabled)
            return;

        if (AppPreferences.shared.getLong("LAST_ONLINE_TIME", 0L) != 0L) {
            // A non-empty groupId selects a group conversation. Otherwise the user id is the key
            // and the group flag is false.
            String target = !TextUtils.isEmpty(groupId) ? groupId : userId;
            FileApiConfigFlags.saveHistoryTimeline(!TextUtils.isEmpty(groupId), target, timeStamp, timeStamp);
            Timber.i("Updating last registration time to: 0");
        }
        else {
            // convTypeIndividual is true only when groupId is null or empty, so
            // !convTypeIndividual below is the same group flag as in the first branch.
            boolean convTypeIndividual = !TextUtils.isEmpty(groupId) ? false : true;
            String convId = !TextUtils.isEmpty(groupId) ? groupId : userId;
            try {
                Cursor c = FileApiConfigFlags.queryHistoryTimeline(convId);

                // A null cursor, or one with no rows, falls through to inserting a new timeline
                // row.
                if (c != null && c.moveToFirst()) {
                    FileApiConfigFlags.updateHistoryTimeline(timeStamp, c.getString(c.getColumnIndex("")));
                } else {
                    FileApiConfigFlags.saveHistoryTimeline(!convTypeIndividual, convId, timeStamp, timeStamp);
                }
                if (c != null) c.close();
            } catch (Exception e) {
                // Any exception from the query or the write is logged here and not rethrown, so
                // the caller never sees it.
                Timber.e(e);
            }
        }
    }

    /**
     * Splits a four-word value into four limbs. The first three hold 60 bits each after masking,
     * and the last holds the remaining bits of words 2 and 3. Example: bits 60 to 63 of z[0]
     * become bits 0 to 3 of zVals[1], joined by z[1] shifted left 4. multiplyAccumulate expects
     * its inputs in this form.
     */
    public static void reduceLow(long[] z, long[] zVals) {
        long c0 = z[0];
        long c1 = z[1];
        long c2 = z[2];
        long c3 = z[3];
        zVals[0] = c0 & 0x0fffffffffffffffL;
        zVals[1] = ((c0 >>> 60) ^ (c1 << 4)) & 0x0fffffffffffffffL;
        zVals[2] = ((c1 >>> 56) ^ (c2 << 8)) & 0x0fffffffffffffffL;
        zVals[3] = (c2 >>> 52) ^ (c3 << 12);
    }

    /**
     * Carry-less product of two four-word values using 60-bit limbs. Four diagonal limb products
     * come first, then Karatsuba-style products of XORed limb pairs supply the cross terms, for
     * nine limb multiplications in all. zVals must hold eight zero words on entry, because every
     * step XORs into it.
     */
    public static void multiplyGf128(long[] x, long[] y, long[] zVals) {
        long[] t0 = new long[4];
        long[] t1 = new long[4];
        reduceLow(x, t0);
        reduceLow(y, t1);
        long[] tmpWords = new long[8];
        multiplyAccumulate(tmpWords, t0[0], t1[0], zVals, 0);
        multiplyAccumulate(tmpWords, t0[1], t1[1], zVals, 1);
        multiplyAccumulate(tmpWords, t0[2], t1[2], zVals, 2);
        multiplyAccumulate(tmpWords, t0[3], t1[3], zVals, 3);
        // Walks from high to low, so each zVals[i] is XORed with the not-yet-changed zVals[i - 1].
        for (int i = 5; i > 0; --i) {
            zVals[i] ^= zVals[i - 1];
        }
        multiplyAccumulate(tmpWords, t0[0] ^ t0[1], t1[0] ^ t1[1], zVals, 1);
        multiplyAccumulate(tmpWords, t0[2] ^ t0[3], t1[2] ^ t1[3], zVals, 3);
        // The same running XOR with a stride of two, over indices 7 down to 2.
        for (int i = 7; i > 1; --i) {
            zVals[i] ^= zVals[i - 2];
        }
        long x0 = t0[0] ^ t0[2];
        long x1 = t0[1] ^ t0[3];
        long y0 = t1[0] ^ t1[2];
        long y1 = t1[1] ^ t1[3];
        // Multiplies the XOR of all four limbs of each input. Together with midWords this gives
        // the middle term of the outer split.
        multiplyAccumulate(tmpWords, x0 ^ x1, y0 ^ y1, zVals, 3);
        // A separate three-word buffer keeps these two products out of zVals until they are added
        // at offsets 2 through 5.
        long[] midWords = new long[3];
        multiplyAccumulate(tmpWords, x0, y0, midWords, 0);
        multiplyAccumulate(tmpWords, x1, y1, midWords, 1);
        long m0 = midWords[0];
        long m1 = midWords[1];
        long m2 = midWords[2];
        zVals[2] ^= m0;
        zVals[3] ^= (m0 ^ m1);
        zVals[4] ^= (m1 ^ m2);
        zVals[5] ^= m2;
        // zVals still holds 60-bit limbs here. Word i becomes limb i shifted right 4*i, joined
        // with limb i+1 shifted left 60 - 4*i, and the top word keeps z7 >>> 28. Words are
        // rewritten from low to high, so each line reads its upper neighbour before that neighbour
        // changes. Example: word 1 takes z1 >>> 4 plus the low 8 bits of limb 2 shifted left 56.
        long z0 = zVals[0];
        long z1 = zVals[1];
        long z6 = zVals[6];
        long z7 = zVals[7];
        zVals[0] = z0 ^ (z1 << 60);
        zVals[1] = (z1 >>> 4) ^ (zVals[2] << 56);
        zVals[2] = (zVals[2] >>> 8) ^ (zVals[3] << 52);
        zVals[3] = (zVals[3] >>> 12) ^ (zVals[4] << 48);
        zVals[4] = (zVals[4] >>> 16) ^ (zVals[5] << 44);
        zVals[5] = (zVals[5] >>> 20) ^ (z6 << 40);
        zVals[6] = (z6 >>> 24) ^ (z7 << 36);
        zVals[7] = (z7 >>> 28);
    }

    /**
     * Carry-less product of limbs p and q, XORed into zVals[pos] (the low 60 bits) and zVals[pos +
     * 1] (the rest, in limb form). tmp[1..7] become q times each 3-bit value from 1 to 7, with XOR
     * in place of addition. tmp[0] is never written, so the caller must supply it as zero.
     */
    public static void multiplyAccumulate(long[] tmp, long p, long q, long[] zVals, int pos) {
        final long MASK = 0x0820820820820820L;
        tmp[1] = q;
        tmp[2] = (q << 1);
        tmp[3] = tmp[1] ^ tmp[2];
        tmp[4] = (q << 2);
        tmp[5] = tmp[1] ^ tmp[4];
        tmp[6] = (tmp[3] << 1);
        tmp[7] = tmp[1] ^ tmp[6];
        long u = p;
        // Bits 0 to 5 of p are handled first. The low three bits select V0 directly, and the next
        // three select V1, which is shifted left 3 to match their weight.
        int tlo = (int) u;
        long V0 = tmp[tlo & 7];
        long V1 = tmp[(tlo >>> 3) & 7] << 3;
        long z0 = V0 ^ V1;
        long z1 = 0L;
        // k runs 54, 48, ..., 6, which is nine passes of six bits each. Together with the first
        // chunk, that covers all 60 bits of p.
        int k = 54;
        do {
            int tk = (int) (u >>> k);
            long Vk = tmp[tk & 7] ^ (tmp[(tk >>> 3) & 7] << 3);
            z0 ^= Vk << k;
            // Java uses only the low six bits of the shift count, so >>> -k shifts by 64 - k. That
            // moves into z1 the bits that Vk << k pushed past bit 63.
            z1 ^= Vk >>> -k;
        } while ((k -= 6) > 0);
        zVals[pos + 0] ^= (z0 & 0x0fffffffffffffffL);
        // When bit 59 of q is set, q << 4 >> 63 is all ones, and the bits of p selected by MASK,
        // shifted right 5, are XORed into the high part. When bit 59 is clear, that term is zero.
        zVals[pos + 1] ^= ((((u & MASK & (q << 4 >> 63)) >>> 5) ^ z1) << 4) ^ (z0 >>> 60);
    }

    /**
     * Passes a count of 4 with z and w to BitInterleave.expand. squareGf128 and squareNTimes make
     * the same call before reducing.
     */
    public static void unpack(long[] z, long[] w) {
        BitInterleave.expand(4, z, w);
    }


    /**
     * Bit 0 of i forces the onCancelling argument to false, and bit 1 sets the second argument to
     * true, whatever the caller passed. Example: i = 3 calls S(false, true, coroutineStart), while
     * i = 0 passes onCancelling through with false.
     */
    public static p0_2 createChannel(g1_2 coroutineScope, boolean onCancelling, j1_2 coroutineStart, int i) {
        return ((p1_2) coroutineScope).S((i & 1) != 0 ? false : onCancelling, (i & 2) != 0, coroutineStart);
    }

    /**
     * The fresh eight-word buffer starts at zero, as multiplyGf128 requires, and reduceGcm then
     * folds it into the four-word z.
     */
    public static void multiplyAndReduce(long[] x, long[] y, long[] z) {
        long[] tmp = new long[8];
        multiplyGf128(x, y, tmp);
        reduceGcm(tmp, z);
    }

    /**
     * Copies every sample of the first audio track into container from the start of the input,
     * reusing one direct buffer sized by the track's max input size. When findTrackIndex finds no
     * audio track, the method returns before anything is selected or written.
     */
    public static void copyAudioTrack(MediaExtractor extractor, com.abedelazizshe.lightcompressorlibrary.d_2 container, MediaCodec.BufferInfo bufferInfo) throws IOException {
        int audioIndex = findTrackIndex(extractor, false);
        if (audioIndex < 0) {
            return;
        }
        extractor.selectTrack(audioIndex);

        MediaFormat format = extractor.getTrackFormat(audioIndex);
        Intrinsics.checkNotNullExpressionValue(format, "extractor.getTrackFormat(audioIndex)");
        // The value returned by container.a is the track id passed to every later container.g
        // call.
        int trackId = container.a(format, true);

        int bufferSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
        boolean done = false;
        // Seeking rewinds the extractor, so audio is copied from the beginning even if samples
        // were read before.
        extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

        ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);
        while (!done) {
            int sampleIndex = extractor.getSampleTrackIndex();
            // A track index of -1 from getSampleTrackIndex means no samples remain, and that ends
            // the loop.
            if (sampleIndex == audioIndex) {
                bufferInfo.size = extractor.readSampleData(buffer, 0);
                if (bufferInfo.size < 0) {
                    continue;
                }
                // The offset is 0 because readSampleData wrote at buffer position 0. Time and
                // flags come from the same current sample.
                bufferInfo.presentationTimeUs = extractor.getSampleTime();
                bufferInfo.offset = 0;
                bufferInfo.flags = extractor.getSampleFlags();
                container.g(trackId, buffer, bufferInfo, true);
                extractor.advance();
            } else if (sampleIndex == -1) {
                done = true;
            }
        }
        extractor.unselectTrack(audioIndex);
    }

    /**
     * Folds the eight-word value z into the four-word y. Words s7 down to s4 are pushed back into
     * lower words with shifts of 17 and 47, and the top word keeps only its low 47 bits, so y
     * holds 64 * 3 + 47 = 239 bits. Each d value depends on those computed above it, so these
     * lines must keep this order.
     */
    public static void reduceGcm(long[] z, long[] y) {
        long s0 = z[0];
        long s1 = z[1];
        long s2 = z[2];
        long s3 = z[3];
        long s4 = z[4];
        long s5 = z[5];
        long s6 = z[6];
        long s7 = z[7];
        long d7, d6, d5, d4, d3, d2, d1;
        d7 = s6 ^ (s7 >>> 17);
        d6 = s5 ^ (s7 << 47) ^ (d7 >>> 17);
        d5 = s4 ^ (s7 >>> 47) ^ (d7 << 47) ^ (d6 >>> 17);
        d4 = (s3 ^ (s7 << 17)) ^ (d7 >>> 47) ^ (d6 << 47) ^ (d5 >>> 17);
        // The bits of d4 at position 47 and above do not fit the result. They are folded once
        // more, into y[0] directly and into y[2] shifted left 30.
        d3 = d4 >>> 47;
        d2 = s2 ^ (d7 << 17) ^ (d6 >>> 47) ^ (d5 << 47);
        d1 = s1 ^ (d6 << 17) ^ (d5 >>> 47);
        y[0] = s0 ^ (d5 << 17) ^ d3;
        y[1] = d1;
        y[2] = d2 ^ (d3 << 30);
        y[3] = d4 & 0x7fffffffffffL;
    }

    /**
     * Returns the index of the first track whose MIME type r_2.j0 matches against "video/" or
     * "audio/". It returns -5 when there are no tracks or none matches, and copyAudioTrack treats
     * any negative result as absent.
     */
    public static int findTrackIndex(MediaExtractor extractor, boolean findVideo) {
        int numTracks = extractor.getTrackCount();
        if (numTracks <= 0) {
            return -5;
        }

        for (int i = 0; i < numTracks; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            Intrinsics.checkNotNullExpressionValue(format, "extractor.getTrackFormat(i)");
            String mime = format.getString(MediaFormat.KEY_MIME);
            // matched stays null for a track without a MIME string, and that null is what reaches
            // checkNotNull.
            Boolean matched = null;

            if (findVideo) {
                if (mime != null) {
                    matched = r_2.j0(mime, "video/", false);
                }
            } else {
                if (mime != null) {
                    matched = r_2.j0(mime, "audio/", false);
                }
            }

            Intrinsics.checkNotNull(matched);
            if (matched) {
                return i;
            }
        }
        return -5;
    }

    public static void sendHistoryRequest(long timeStamp, String from) {
        if (from.equalsIgnoreCase("-1")) {
            ApiClient.getInstance();
            Long.toString(timeStamp, 10);
        } else {
            ApiClient.getInstance();
            Long.toString(timeStamp, 10);
        }
    }

    /**
     * Fills newFormat for an encoder fed from a Surface. Frame rate and key-frame interval come
     * from srcFormat or default to 30 and 2, and the bitrate comes from the caller. Profile, level
     * and the three colour keys are copied only when srcFormat has them, so absent keys stay unset
     * rather than being written as 0.
     */
    public static void configureVideoFormat(MediaFormat srcFormat, MediaFormat newFormat, int bitrate) {
        int frameRate = srcFormat.containsKey(MediaFormat.KEY_FRAME_RATE)
                ? srcFormat.getInteger(MediaFormat.KEY_FRAME_RATE)
                : 30;
        int iFrameInterval = srcFormat.containsKey(MediaFormat.KEY_I_FRAME_INTERVAL)
                ? srcFormat.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL)
                : 2;

        newFormat.setInteger(
                MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
        );
        newFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        newFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);
        newFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);

        Number profile = (srcFormat.containsKey(MediaFormat.KEY_PROFILE))
                ? srcFormat.getInteger(MediaFormat.KEY_PROFILE)
                : null;
        if (profile != null) {
            newFormat.setInteger(MediaFormat.KEY_PROFILE, profile.intValue());
        }

        Number level = (srcFormat.containsKey(MediaFormat.KEY_LEVEL))
                ? srcFormat.getInteger(MediaFormat.KEY_LEVEL)
                : null;
        if (level != null) {
            newFormat.setInteger(MediaFormat.KEY_LEVEL, level.intValue());
        }

        Number colorStandard = (srcFormat.containsKey("color-standard"))
                ? srcFormat.getInteger("color-standard")
                : null;
        if (colorStandard != null) {
            newFormat.setInteger("color-standard", colorStandard.intValue());
        }

        Number colorTransfer = (srcFormat.containsKey("color-transfer"))
                ? srcFormat.getInteger("color-transfer")
                : null;
        if (colorTransfer != null) {
            newFormat.setInteger("color-transfer", colorTransfer.intValue());
        }

        Number colorRange = (srcFormat.containsKey("color-range"))
                ? srcFormat.getInteger("color-range")
                : null;
        if (colorRange != null) {
            newFormat.setInteger("color-range", colorRange.intValue());
        }
    }
    /**
     * Expands x into an eight-word buffer with BitInterleave.expand, then folds that buffer into z
     * with reduceGcm.
     */
    public static void squareGf128(long[] x, long[] z) {
        long[] tmp = new long[8];
        BitInterleave.expand(4, x, tmp);
        reduceGcm(tmp, z);
    }

    /**
     * Repeats expand and reduce, feeding each result back in. The first pass runs before times is
     * checked, so times 0 and times 1 both give one pass, and times 3 gives three.
     */
    public static void squareNTimes(long[] x, long[] z, int times) {
        long[] tmp = new long[8];
        BitInterleave.expand(4, x, tmp);
        for (;;) {
            reduceGcm(tmp, z);
            if (--times <= 0) {
                return;
            }
            BitInterleave.expand(4, z, tmp);
        }
    }
    /**
     * Rethrows VirtualMachineError, ThreadDeath and LinkageError unchanged. It returns normally
     * for any other throwable, leaving that to the caller.
     */
    public static void rethrowIfFatal(Throwable th) {
        if (th instanceof VirtualMachineError) {
            throw ((VirtualMachineError) th);
        } else if (th instanceof ThreadDeath) {
            throw ((ThreadDeath) th);
        } else if (th instanceof LinkageError) {
            throw ((LinkageError) th);
        }
    }

}
