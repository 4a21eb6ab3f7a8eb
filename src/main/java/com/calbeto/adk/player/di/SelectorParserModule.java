/*
 * Guice module that binds the playlist-parsing interfaces to concrete classes, each in Singleton
 * scope, so every injection point in one injector shares one formatter, playlist parser, URL
 * decoder, parse extension and loader. These include the IPlaylistParser and IParseExtension types
 * that SelectorParserProvider injects.
 */
package com.calbeto.adk.player.di;

import com.google.inject.Binder;
import com.google.inject.TypeLiteral;
import com.calbeto.pdk.renderer.PlaylistParserJavaNative;
import com.calbeto.pdk.renderer.parsers.IParseExtension;
import com.calbeto.pdk.renderer.parsers.IPlaylistParser;
import com.calbeto.pdk.renderer.parsers.M3u8Parser;
import com.calbeto.pdk.renderer.parsers.m3u8.domain.formatter.DecimalFormatterAndroid;
import com.calbeto.pdk.renderer.parsers.m3u8.domain.formatter.IFormatter;
import com.calbeto.pdk.renderer.processes.managers.decoder.IUrlDecoder;
import com.calbeto.pdk.renderer.processes.managers.decoder.UrlDecoderJava;
import com.calbeto.pdk.util.ILoader;
import com.calbeto.pdk.util.M3U8QueuedDownloader;

import javax.inject.Singleton;

public class SelectorParserModule implements com.google.inject.Module {

    @Override
    public void configure(Binder binder) {
        binder.bind(IFormatter.class).to(DecimalFormatterAndroid.class).in(Singleton.class);
        binder.bind(IPlaylistParser.class).to(PlaylistParserJavaNative.class).in(Singleton.class);
        binder.bind(IUrlDecoder.class).to(UrlDecoderJava.class).in(Singleton.class);
        binder.bind(IParseExtension.class).to(M3u8Parser.class).in(Singleton.class);
        // A TypeLiteral is needed because a class literal cannot carry the String type argument.
        // Only injection points asking for exactly ILoader<String> receive the downloader.
        binder.bind(new TypeLiteral<ILoader<String>>() {}).to(M3U8QueuedDownloader.class).in(Singleton.class);
    }

}
