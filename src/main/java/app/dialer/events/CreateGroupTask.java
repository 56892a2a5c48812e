/*
 * Creates one group through GroupRepo with the name, description, picture URL, owner, member IDs,
 * type, key and visibility it holds. Each value of QUICK, including the default, leads to the same
 * createGroup call with the same arguments.
 */
package app.dialer.events;

import com.solnetro.base.data.db.repo.GroupRepo;

public final class CreateGroupTask implements Runnable {
    public final String name;
    public final String description;
    public final String pictureUrl;
    public final String ownerId;
    public final String memberIds;
    public final int groupType;
    public final String groupKey;
    public final int visibility;


    /**
     * The constructor takes the two ints and QUICK first and the strings after, while createGroup
     * below takes the five leading strings, then groupType, groupKey and visibility. Keep both
     * orders in mind when adding a field.
     */
    public CreateGroupTask(int groupType, int visibility, int QUICK, String name, String description, String pictureUrl, String ownerId, String memberIds, String groupKey) {
        this.QUICK = QUICK;

        this.name = name;
        this.description = description;
        this.pictureUrl = pictureUrl;
        this.ownerId = ownerId;
        this.memberIds = memberIds;

        this.groupType = groupType;
        this.groupKey = groupKey;
        this.visibility = visibility;
    }

    public final int QUICK;

    @Override
    public final void run() {
        switch (QUICK) {
            case 0:
                GroupRepo.get().createGroup(
                        name, description, pictureUrl, ownerId, memberIds, groupType, groupKey, visibility);
                return;

            case 1:
                GroupRepo.get().createGroup(
                        name, description, pictureUrl, ownerId, memberIds, groupType, groupKey, visibility);
                return;

            default:
                GroupRepo.get().createGroup(
                        name, description, pictureUrl, ownerId, memberIds, groupType, groupKey, visibility);
                return;

        }
    }
}
