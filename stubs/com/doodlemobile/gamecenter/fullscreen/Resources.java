// Stand-in for the cross-promotion library's listener types (not served by any registry).
package com.doodlemobile.gamecenter.fullscreen;

public class Resources {
    public interface GetServerTimeListener {
        void onServerTimeRecived(long time);
    }

    public interface FullScreenCloseListener {
        void onFullSCreenClosed();
    }
}
