/*
 * Watches a player through HasCurrentPosition at a set interval after an initial delay. It reports
 * events as Status values to a HasMonitorHandler and reports seeks to a SeekHandler. start returns
 * a registration whose stop ends that monitoring session.
 */
package com.calbeto.adk.timeline.media.api;

import com.calbeto.adk.lifecycle.Lifecycle;

public interface MediaMonitor extends Lifecycle
{
    enum Status
    {
        PREPARED,
        START,
        PLAYING,
        DURATION_ADJUST,
        STALLING,
        COMPLETE,
        BEHIND_LIVE_WINDOW_ERROR,
        HEARTBEAT,
        LIVE_SWITCH,
        ERROR
    }

    public interface StartRegistration
    {
        void stop();
    }

    public interface HasMonitorHandler
    {
        void handler( Status status );
    }

    public static class SeekHandler
    {
        public interface Handler
        {
            void onSeek( int position );
        }

        /**
         * Holds a single optional listener; seek calls made before setHandler, or after a null
         * handler is set, are dropped silently.
         */
        private Handler handler;

        public void seek( int pos )
        {
            if ( handler != null )
            {
                handler.onSeek( pos );
            }
        }

        public void setHandler( Handler mediaMonitorSeekHandler )
        {
            this.handler = mediaMonitorSeekHandler;
        }
    }

    public interface HasCurrentPosition
    {
        int getCurrentPosition();

        boolean isBuffering();

        boolean isLive();

        boolean isPausing();

        int getLiveCurrentPosition();

        int getDuration();
    }

    /**
     * The interval and the delay are in milliseconds, and the returned registration is the handle
     * used to stop this session.
     */
    StartRegistration start(
            final HasCurrentPosition media,
            final HasMonitorHandler handler,
            final SeekHandler mediaMonitorSeekHandler,
            final int positionCheckIntervalInMilli,
            final int initialDelayInMilli,
            final int monitorId,
            final boolean isVerbose );
}
