/*
 * Holds three ordered command chains and the managers they delegate to. The first chain handles
 * single base clips, the second a playlist before rendering, the third the rendering of a
 * playlist. Each public method passes its input through one chain, and every command receives the
 * previous command's return value. The commands are inner classes that forward to a manager field
 * of the enclosing instance, read at call time. ClipManager is field-injected, unlike the managers
 * built in the constructor, so the commands that use it work only after injection.
 */
package com.calbeto.pdk.renderer.processes;

import com.calbeto.pdk.renderer.processes.chain.Command;
import com.calbeto.pdk.renderer.processes.chain.CommandChain;
import com.calbeto.pdk.renderer.processes.managers.AdManager;
import com.calbeto.pdk.renderer.processes.managers.ClipManager;
import com.calbeto.pdk.renderer.processes.managers.FailoverManager;
import com.calbeto.pdk.renderer.processes.managers.ImageManager;
import com.calbeto.pdk.renderer.processes.managers.JumpManager;
import com.calbeto.pdk.renderer.processes.managers.NetConnectionManager;
import com.calbeto.pdk.renderer.processes.managers.PlaylistRenderer;
import com.calbeto.pdk.renderer.processes.managers.SubtitlesBaseClipParser;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;

import javax.inject.Inject;

public class ProcessManager {
    /**
     * Clip chain order: clip, ad, failover, jump, net connection, subtitles, image.
     */
    private CommandChain<BaseClip> processBaseClipCommandChain = new CommandChain<>();
    private CommandChain<Playlist> processPlaylistCommandChain = new CommandChain<>();
    private CommandChain<Playlist> renderPlaylistCommandChain = new CommandChain<>();
    /**
     * Each ProcessManager builds its own instances of these managers; only clipManager comes from
     * injection.
     */
    private AdManager adManager;
    private FailoverManager failoverManager;
    private ImageManager imageManager;
    private JumpManager jumpManager;
    private NetConnectionManager netConnectionManager;
    private SubtitlesBaseClipParser subtitlesManager;
    private PlaylistRenderer playlistRenderer;
    /**
     * Still null while the constructor runs; that is harmless because the commands read it only
     * when executed.
     */
    @Inject
    private ClipManager clipManager;

    public ProcessManager() {
        this.adManager = new AdManager();
        this.failoverManager = new FailoverManager();
        this.imageManager = new ImageManager();
        this.jumpManager = new JumpManager();
        this.netConnectionManager = new NetConnectionManager();
        this.subtitlesManager = new SubtitlesBaseClipParser();
        this.playlistRenderer = new PlaylistRenderer();
        // Insertion order is run order, since CommandChain appends and then runs front to back.
        this.processBaseClipCommandChain.insertCommand(new ClipManagerProcessClip());
        this.processBaseClipCommandChain.insertCommand(new AdManagerProcessClip());
        this.processBaseClipCommandChain.insertCommand(new FailoverManagerProcessClip());
        this.processBaseClipCommandChain.insertCommand(new JumpManagerProcessClip());
        this.processBaseClipCommandChain.insertCommand(new NetConnectionManagerProcessClip());
        this.processBaseClipCommandChain.insertCommand(new SubtitlesManagerProcessClip());
        this.processBaseClipCommandChain.insertCommand(new ImageManagerProcessClip());
        this.processPlaylistCommandChain.insertCommand(new ClipManagerProcessPlaylist());
        this.processPlaylistCommandChain.insertCommand(new ImageManagerProcessPlaylist());
        // The playlist renderer runs first, followed by ad, failover and jump rendering.
        this.renderPlaylistCommandChain.insertCommand(new PlaylistRendererRenderPlaylist());
        this.renderPlaylistCommandChain.insertCommand(new AdManagerRenderPlaylist());
        this.renderPlaylistCommandChain.insertCommand(new FailoverManagerRenderPlaylist());
        this.renderPlaylistCommandChain.insertCommand(new JumpManagerRenderPlaylist());
    }

    /**
     * Returns the last command's result, which may be a different object from the one passed in.
     */
    public BaseClip processClip(BaseClip baseClip) {
        return this.processBaseClipCommandChain.executeSynchronous(baseClip);
    }

    public Playlist processPlayList(Playlist p) {
        return this.processPlaylistCommandChain.executeSynchronous(p);
    }

    public Playlist renderPlayList(Playlist p) {
        return this.renderPlaylistCommandChain.executeSynchronous(p);
    }

    /**
     * Third step of the render chain; its returned playlist feeds the jump step.
     */
    private class FailoverManagerRenderPlaylist implements Command<Playlist> {
        private FailoverManagerRenderPlaylist() {
        }

        @Override
        public Playlist execute(Playlist playlist) {
            return ProcessManager.this.failoverManager.renderPlaylist(playlist);
        }
    }

    /**
     * Last render step, so its result is what renderPlayList returns.
     */
    private class JumpManagerRenderPlaylist implements Command<Playlist> {
        private JumpManagerRenderPlaylist() {
        }

        @Override
        public Playlist execute(Playlist playlist) {
            return ProcessManager.this.jumpManager.renderPlaylist(playlist);
        }
    }

    /**
     * First clip step; every later clip step sees the clip manager's result.
     */
    private class ClipManagerProcessClip implements Command<BaseClip> {
        private ClipManagerProcessClip() {
        }

        @Override
        public BaseClip execute(BaseClip baseClip) {
            return ProcessManager.this.clipManager.processBaseClip(baseClip);
        }
    }

    /**
     * First playlist step, ahead of the image step.
     */
    private class ClipManagerProcessPlaylist implements Command<Playlist> {
        private ClipManagerProcessPlaylist() {
        }

        @Override
        public Playlist execute(Playlist playlist) {
            return ProcessManager.this.clipManager.processPlayList(playlist);
        }
    }

    /**
     * Second render step, after the playlist renderer.
     */
    private class AdManagerRenderPlaylist implements Command<Playlist> {
        private AdManagerRenderPlaylist() {
        }

        @Override
        public Playlist execute(Playlist playlist) {
            return ProcessManager.this.adManager.renderPlaylist(playlist);
        }
    }

    /**
     * Last playlist step; its result is what processPlayList returns.
     */
    private class ImageManagerProcessPlaylist implements Command<Playlist> {
        private ImageManagerProcessPlaylist() {
        }

        @Override
        public Playlist execute(Playlist playlist) {
            return ProcessManager.this.imageManager.processPlaylist(playlist);
        }
    }

    /**
     * First render step, so every other render step sees its output.
     */
    private class PlaylistRendererRenderPlaylist implements Command<Playlist> {
        private PlaylistRendererRenderPlaylist() {
        }

        @Override
        public Playlist execute(Playlist p) {
            return ProcessManager.this.playlistRenderer.renderPlaylist(p);
        }
    }

    /**
     * Last clip step; its result is what processClip returns.
     */
    private class ImageManagerProcessClip implements Command<BaseClip> {
        private ImageManagerProcessClip() {
        }

        @Override
        public BaseClip execute(BaseClip baseClip) {
            return ProcessManager.this.imageManager.processBaseClip(baseClip);
        }
    }

    /**
     * Sixth clip step, between net connection and image.
     */
    private class SubtitlesManagerProcessClip implements Command<BaseClip> {
        private SubtitlesManagerProcessClip() {
        }

        @Override
        public BaseClip execute(BaseClip baseClip) {
            return ProcessManager.this.subtitlesManager.processBaseClip(baseClip);
        }
    }

    /**
     * Fifth clip step, after jump handling.
     */
    private class NetConnectionManagerProcessClip implements Command<BaseClip> {
        private NetConnectionManagerProcessClip() {
        }

        @Override
        public BaseClip execute(BaseClip baseClip) {
            return ProcessManager.this.netConnectionManager.processBaseClip(baseClip);
        }
    }

    /**
     * Third clip step, after ad handling.
     */
    private class FailoverManagerProcessClip implements Command<BaseClip> {
        private FailoverManagerProcessClip() {
        }

        @Override
        public BaseClip execute(BaseClip baseClip) {
            return ProcessManager.this.failoverManager.processBaseClip(baseClip);
        }
    }

    /**
     * Second clip step, after the clip manager.
     */
    private class AdManagerProcessClip implements Command<BaseClip> {
        private AdManagerProcessClip() {
        }

        @Override
        public BaseClip execute(BaseClip baseClip) {
            return ProcessManager.this.adManager.processBaseClip(baseClip);
        }
    }

    /**
     * Fourth clip step, after failover.
     */
    private class JumpManagerProcessClip implements Command<BaseClip> {
        private JumpManagerProcessClip() {
        }

        @Override
        public BaseClip execute(BaseClip baseClip) {
            return ProcessManager.this.jumpManager.processBaseClip(baseClip);
        }
    }
}
