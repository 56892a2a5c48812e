package app.settings;

public final class WorkSettings {
    public boolean writePhoneBook;
    public boolean forwardCall;
    public boolean deleteLog;
    public boolean phoneStatePhoneNumber;
    public boolean transformMessage;

    /**
     * Copies the five fields into o_2 fields c through g, in declaration order.
     */
    public final void apply() {
        androidx.work.o_2.c = writePhoneBook;
        androidx.work.o_2.d = forwardCall;
        androidx.work.o_2.e = deleteLog;
        androidx.work.o_2.f = phoneStatePhoneNumber;
        androidx.work.o_2.g = transformMessage;
    }
}
