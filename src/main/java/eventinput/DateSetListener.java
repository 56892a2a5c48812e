package eventinput;

import java.util.Date;

/** Takes a date picked (onlyDate: the time of day was not picked). */
public interface DateSetListener {
    void onDateSet(Date date, boolean onlyDate);
}
