/*
 * Builds one SelectorParser lazily from injected fields and hands that same object back on every
 * later get call to this provider instance.
 */
package com.calbeto.adk.player.di;

import com.google.inject.Inject;
import com.calbeto.pdk.renderer.ISelectorParser;
import com.calbeto.pdk.renderer.SelectorParser;
import com.calbeto.pdk.renderer.parsers.IParseExtension;
import com.calbeto.pdk.renderer.parsers.IPlaylistParser;
import com.calbeto.pdk.renderer.processes.PostProcessor;

import javax.inject.Provider;

import java.util.Arrays;

public class SelectorParserProvider implements Provider<ISelectorParser> {
    private ISelectorParser instance;

    @Inject
    IPlaylistParser playlistParser;

    @Inject(optional = true)
    IParseExtension parseExtension;

    @Inject
    PostProcessor postProcessor;

    @Override
    public ISelectorParser get() {
        if (instance == null) {
            // parseExtension is optional. When it is unbound, Arrays.asList wraps the null, so the
            // parser gets a list holding one null element rather than an empty list.
            instance = new SelectorParser(playlistParser, Arrays.asList(parseExtension), postProcessor);
        }
        return instance;
    }
}
