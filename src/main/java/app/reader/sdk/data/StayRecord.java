package app.reader.sdk.data;

/**
 * One page-script message; -1 (and 0 for pageReload) means the message did not carry that field.
 */
public class StayRecord {
    public int pageType = -1;
    public int stayTime = -1;
    public int scrollY = -1;
    public int pageReload = 0;

    @Override
    public String toString() {
        return "StayRecord{pageType=" + pageType + ", stayTime=" + stayTime + ", scrollY=" + scrollY
                + ", pageReload=" + pageReload + "}";
    }
}
