/*
 * Keeps in-memory lookups from phone numbers and group ids to display names and photo paths,
 * filled in the background from live data observed on an activity. initialize registers three
 * observers once, and each emitted list is handed to Executor.ex, which writes into the static
 * maps under the class lock. Support numbers are loaded by a separate background task. Readers
 * call synchronized getters that fall back to the raw number, an empty string or null when nothing
 * is cached. Updates add or overwrite entries rather than rebuilding the maps.
 */
package com.solnetro.base.data;

import app.settings.AppFlags2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.common.CommonData;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.ContactNameNumber;
import com.solnetro.base.data.db.entities.GroupNameNumber;
import com.solnetro.base.data.db.entities.contact.DirectorySearchContact;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.DataUtil;
import com.elvalio.itelmobiledialer.contact.list.adapter.SpecialMessageCheckerCache;
import com.elvalio.dialer.appdata.R;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;

import helper.StringHelper;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
* Keeps contact names, group names and photos in memory.
* The data is loaded through live data during initialization, and then checked against in future.
*/

public class NameResolver {


    /**
     * Each contact is stored under both its processed number and its phone number, both pointing
     * to the same name; support numbers and the user's own number are added here too.
     */
    private static final HashMap<String, String> contactNumberToContactName = new HashMap<>();
    private static final HashMap<String, String> contactNumberToPhotoUri = new HashMap<>();

    private static final HashMap<String, String> groupIdToGroupName = new HashMap<>();
    private static final HashMap<String, String> groupIdToGroupPhotoUri = new HashMap<>();

    /**
     * This map and the next form a two-way link between processed number and phone number; when a
     * contact has no phone number, both sides hold the processed number.
     */
    private static final HashMap<String, String> processedNumberPhoneNumberMap = new HashMap<>();
    private static final HashMap<String, String> phoneNumberProcessedNumberMap = new HashMap<>();
    /**
     * Keyed by the emergency contact's phone number exactly as given, without translation.
     */
    private static final HashMap<String, String> emergencyDisplayNumberToProcessedNumber = new HashMap<>();

    /**
     * Holds both the translated phone number and the processed number of each emergency contact,
     * so isEmergencyNumber can match either form after translating its input.
     */
    public static Set<String> emergencyNumberSet = new HashSet<>();
    /**
     * Filled with both number forms of every contact; inInSavedNumberMap matches exactly, with no
     * translation.
     */
    public static Set<String> savedNumberSet = new HashSet<>();

    private static boolean initialized = false;
    /**
     * Volatile because it is written on the executor thread and read elsewhere; it becomes true
     * once the first contact list has been processed.
     */
    private static volatile boolean dataLoaded = false;
    /**
     * Captured in initialize, so before that isOwnNumber matches only the empty string.
     */
    private static String ownNumber = "";

    public NameResolver() {

    }

    public static synchronized boolean inInSavedNumberMap(String number) { return savedNumberSet.contains(number); }

    //observes contact, group and emergency number live data; the caches are filled off the main thread
    public static void initialize(AppCompatActivity activity) {
        Timber.d("Initializing NameResolver");
        // Later calls return here, so the observers stay tied to the first activity passed in.
        if (isInitialized()) return;
        initialized = true;
        ownNumber = PreferenceDataManager.getUserName();
        NameNumberViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(NameNumberViewModel.class);
        viewModel.getNameNumberPair().observe(activity, nameNumberPairs -> observeNameNumberPairs(activity, nameNumberPairs));

        viewModel.getGroupNameNumberPair().observe(activity, l -> observeGroupNameNumberPairs(l));

        viewModel.getEmergencyContact().observe(activity, l -> observeEmergencyContacts(l));

        // Runs alongside the contact load, so whichever task writes later decides whether a
        // support number maps to a contact's name or to the support label.
        Executor.ex(() -> addSupportNumbers(activity));
    }

    private static synchronized void addSupportNumbers(AppCompatActivity activity) {
        // Copying into a HashSet collapses duplicate support numbers before they are written.
        Set<String> supportsNumberSet = new HashSet<>(SpecialMessageCheckerCache.Companion.getSupportNumbers());
        for (String supportNumber : supportsNumberSet) {
            contactNumberToContactName.put(supportNumber, activity.getString(R.string.support));
        }
    }

    private static void observeNameNumberPairs(AppCompatActivity activity, List<ContactNameNumber> nameNumberPairs) {
        Timber.d("getNameNumberPair observe ++");
        Executor.ex(() -> makeContactNamesDataSet(nameNumberPairs, activity));
    }

    private static void observeGroupNameNumberPairs(List<GroupNameNumber> groupNameNumberPairs) {
        Timber.d("getGroupNameNumberPair observe ++");
        Executor.ex(() -> makeGroupNamesDataSet(groupNameNumberPairs));
    }

    private static void observeEmergencyContacts(List<DirectorySearchContact> directorySearchContacts) {
        Timber.d("getEmergencyContact observe ++");
        Executor.ex(() -> setEmergencyNumberMap(directorySearchContacts));
    }

    private static synchronized void setEmergencyNumberMap(List<DirectorySearchContact> directorySearchContacts) {
        for (DirectorySearchContact directorySearchContact : directorySearchContacts) {
            emergencyDisplayNumberToProcessedNumber.put(directorySearchContact.getPhoneNumber(), directorySearchContact.getProcessedNumber());
            // The phone number is translated before it is stored, matching the translation
            // isEmergencyNumber applies to its argument.
            emergencyNumberSet.add(PhoneNumberUtil.translateNumber(directorySearchContact.getPhoneNumber()));
            emergencyNumberSet.add(directorySearchContact.getProcessedNumber());
        }
        Timber.d("getEmergencyContact observe --");
    }

    public static synchronized String getEmergencyProcessedNumber(String number) {
        return emergencyDisplayNumberToProcessedNumber.get(number);
    }

    /**
     * Not synchronized as a whole: the lock is taken only around map writes, so profile-picture
     * file checks run without blocking readers.
     */
    private static void makeContactNamesDataSet(List<ContactNameNumber> data, AppCompatActivity activity) {
        for (ContactNameNumber contactNameNumber : data) {
            String number = contactNameNumber.getNumber();
            String phoneNumber;
            // A contact with an empty phone number is keyed twice by the same processed number.
            if (Util.isEmptyString(contactNameNumber.getPhoneNumber())) {
                phoneNumber = number;
            } else {
                phoneNumber = contactNameNumber.getPhoneNumber();
            }
            String photoUri;
            IMHistoryFetcherType historyFetcherType = AppFlags2.imHistoryFetcherType;

            synchronized (NameResolver.class) {
                contactNumberToContactName.put(number, contactNameNumber.getName());
                contactNumberToContactName.put(phoneNumber, contactNameNumber.getName());
            }

            // Photo precedence: a local picture for the processed number, then one for the phone
            // number, then photo_uri when profilePicture is null, otherwise profilePicture.
            if (ProfilePicUploadDownloadHelper.checkIfProfilePictureIsAvailable(activity, number)) {
                photoUri = ProfilePicUploadDownloadHelper.getProfilePictureFile(number).getAbsolutePath();
            } else if (ProfilePicUploadDownloadHelper.checkIfProfilePictureIsAvailable(activity, phoneNumber)) {
                photoUri = ProfilePicUploadDownloadHelper.getProfilePictureFile(phoneNumber).getAbsolutePath();
            } else if (contactNameNumber.getProfilePicture() == null) {
                photoUri = contactNameNumber.getPhoto_uri();
            } else {
                photoUri = contactNameNumber.getProfilePicture();
            }


            synchronized (NameResolver.class) {
                // An empty photo leaves any earlier entry for these numbers in place.
                if (!Util.isEmptyString(photoUri)) {
                    contactNumberToPhotoUri.put(number, photoUri);
                    contactNumberToPhotoUri.put(phoneNumber, photoUri);
                }

                processedNumberPhoneNumberMap.put(number, phoneNumber);
                phoneNumberProcessedNumberMap.put(phoneNumber, number);

                savedNumberSet.add(number);
                savedNumberSet.add(phoneNumber);
            }
        }

        //Putting My Own Information
        synchronized (NameResolver.class) {
            // Every colon is stripped from the you_ string before it is used as the user's own
            // contact name.
            contactNumberToContactName.put(PreferenceDataManager.getUserName(), Supplier.getString(R.string.you_).replace(":", ""));
        }
        // Set after the first full pass and never reset, so later updates do not make isDataLoaded
        // false again.
        dataLoaded = true;
        Timber.d("getNameNumberPair observe --");
    }

    private static synchronized void makeGroupNamesDataSet(List<GroupNameNumber> groupNameNumbers) {
        String gname;
        String gimage;
        for (GroupNameNumber groupNameNumber : groupNameNumbers) {
            String groupName = groupNameNumber.getGroupName();
            // Names can carry an image after the marker; split takes a regex, so the asterisk is
            // escaped. For example, "Team_:::*:::_pic.jpg" gives name "Team" and image "pic.jpg",
            // while "Team_:::*:::_" splits to one element because trailing empty strings are
            // dropped, so the image becomes null.
            if (groupName.contains("_:::*:::_")) {
                String[] nameImage = groupName.split("_:::\\*:::_");
                gname = nameImage[0];
                if (nameImage.length == 2 && !Util.isEmptyString(nameImage[1])) {
                    gimage = nameImage[1];
                } else {
                    gimage = null;
                }
            } else {
                gname = groupNameNumber.getGroupName();
                gimage = groupNameNumber.getGroupImage();
            }

            if (!Util.isEmptyString(gimage)) {
                // The image name is turned into a file name inside the group image folder, and its
                // absolute path is what gets stored.
                File groupImage = new File(ProfilePicUploadDownloadHelper.getGroupImageFolderDirectory() , StringHelper.toFileName(gimage, ""));
                gimage = groupImage.getAbsolutePath();
            }

            String groupId = groupNameNumber.getGroupID();

            // An empty name or image leaves any earlier entry for this group unchanged.
            if (!Util.isEmptyString(gimage)) groupIdToGroupPhotoUri.put(groupId, gimage);
            if (!Util.isEmptyString(gname)) groupIdToGroupName.put(groupId, gname);
        }
        Timber.d("getGroupNameNumberPair observe --");
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Lookup order: the exact number, then the number translated with the user's country code.
     * Otherwise a normalized email is returned, or the number with a leading plus when DataUtil
     * asks for one. A null argument returns "NULL", and "-1" returns "All".
     */
    public static synchronized String getContactNameFromNumberOrEmail(String number) {
        if (number == null)
            return "NULL";

        if(number.equals("-1"))
            return "All";

        if (contactNumberToContactName.containsKey(number)) {
            return contactNumberToContactName.get(number);
        } else if (contactNumberToContactName.containsKey(PhoneNumberUtil.translateNumberWithUserCountryCode(number))) {
            return contactNumberToContactName.get(PhoneNumberUtil.translateNumberWithUserCountryCode(number));
        } else {
            if (Util.isValidEmail(Util.getProperEmail(number))) {
                number = Util.getProperEmail(number);
            } else if (DataUtil.shouldAddPlusBeforeNumber(number)) {
                number = "+" + number;
            }
            return number;
        }
    }

    public static synchronized String getPhoneNumberByProcessedNumber(String processedNumber) {
        return processedNumberPhoneNumberMap.get(processedNumber);
    }

    public static synchronized String getProcessedNumberByPhoneNumber(String phoneNumber) {
        return phoneNumberProcessedNumberMap.get(phoneNumber);
    }

    /**
     * Checks only the country-code-translated form, unlike getContactNameFromNumberOrEmail, which
     * tries the exact key first.
     */
    public static synchronized boolean hasContactName(String number) {
        return contactNumberToContactName.containsKey(PhoneNumberUtil.translateNumberWithUserCountryCode(number));
    }

    public static boolean isOwnNumber(String number) {
        return ownNumber.equals(number);
    }

    /**
     * Type 0 returns the you_ string without removing the colon. Every other type asks ContactRepo
     * directly, bypassing the caches, and falls back to the number itself.
     */
    public static String getQuoteMessageDisplayName(String number, int type) {
        switch (type) {
            case 0:   //Own Number
                return Supplier.getString(R.string.you_);
            case 1:
                String temp = ContactRepo.get().getNameByNumber(number);
                if (temp == null) temp = number;
                return temp;
            default:
                temp = ContactRepo.get().getNameByNumber(number);
                if (temp == null) temp = number;
                return temp;
        }
    }

    /**
     * Reads CommonData's group map, not groupIdToGroupName, and falls back to the generic group
     * chat label.
     */
    public static String getGroupNameById(String groupID) {
        if (CommonData.groupIdToGroupName.containsKey(groupID)) {
            return CommonData.groupIdToGroupName.get(groupID);
        } else {
            return Supplier.getString(R.string.groupChat);
        }
    }

    /**
     * Returns null when nothing is cached, whereas the group getters below return an empty string.
     */
    public static synchronized String getContactNumberToPhotoUri(String number) {
        return contactNumberToPhotoUri.get(number);
    }

    public static synchronized String getGroupPhoto(String groupId) {
        return groupIdToGroupPhotoUri.getOrDefault(groupId, "");
    }

    public static synchronized String getProfilePhoto(String sender) {
        return contactNumberToPhotoUri.get(sender);
    }

    public static synchronized String getGroupName(String groupId) {
        return groupIdToGroupName.getOrDefault(groupId, "");
    }

    /**
     * Translates the number first, so both plain and translated inputs match the translated
     * entries added in setEmergencyNumberMap.
     */
    public static synchronized boolean isEmergencyNumber(String number) {
        return emergencyNumberSet.contains(PhoneNumberUtil.translateNumber(number));
    }

    /**
     * Removes names only; photo paths, number mappings and saved numbers for these contacts are
     * kept.
     */
    private static synchronized void deleteContactsByContactNumberList(List<String> data) {
        Timber.d("Delete Contact list: %s", Collections.singletonList(data));
        for (String contactNumber : data) {
            contactNumberToContactName.remove(contactNumber);
        }
    }

    /**
     * Lets callers tell whether name lookups reflect the contact list yet or would still fall back
     * to raw numbers.
     */
    public static boolean isDataLoaded() {
        return dataLoaded;
    }
}
