package mc.kids.connect.dot;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
