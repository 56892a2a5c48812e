package dispatch;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.elvalio.itelmobiledialer.service.contact.NumberProcessingService;
import com.solnetro.base.apputil.utils.ProcessedNumberHashMap;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;

import permission.ContactsPermission;

import timber.log.Timber;

/**
 * Work posted by the app's services, chosen by index. 21 (NumberProcessingService): fills
 * ProcessedNumberHashMap with the processed form of every address-book number; it stops early
 * when the service's running flag is cleared (a newer command or the service's end).
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int index;

    public IndexedRunnable(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 21) {
            processNumbers((NumberProcessingService) target);
        }
    }

    private static void processNumbers(NumberProcessingService service) {
        if (!ContactsPermission.create(service).isGranted()) {
            return;
        }
        service.running = true;
        try (Cursor cursor = service.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            while (service.running && cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(0);
                if (number != null && !number.trim().isEmpty()) {
                    ProcessedNumberHashMap.get().put(number, PhoneNumberUtil.translateNumber(number));
                }
            }
        } catch (Exception e) {
            Timber.e(e, "processing numbers failed");
        } finally {
            service.running = false;
        }
    }
}
