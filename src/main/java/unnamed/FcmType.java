package unnamed;

public class FcmType {
    public static String FCM_TYPE_NEWS = "1";// 1 is news
    public static String FCM_TYPE_PROMOTION = "2";// 2 is promotion
}
