/*
 * Wires the SMIL service. SMILService resolves through SMILServiceProvider, which wraps the
 * singleton SmilServiceServerImpl so that callbacks run on the player thread. The parser selector,
 * selector parser and parse logger map to their implementations.
 */
package com.calbeto.adk.player.di;

import com.google.inject.AbstractModule;
import com.calbeto.adk.player.impl.SmilParseLoggerAndroidImpl;
import com.calbeto.pdk.renderer.ISelectorParser;
import com.calbeto.pdk.smil.api.server.ParserSelector;
import com.calbeto.pdk.smil.api.shared.SmilParseLogger;
import com.calbeto.pdk.smil.impl.server.ParserSelectorSMILImpl;
import com.calbeto.pdk.smil.service.api.shared.SMILService;
import com.calbeto.pdk.smil.service.impl.server.SmilServiceServerImpl;

import javax.inject.Singleton;

public class SMILServiceModule extends AbstractModule {
    @Override
    protected void configure() {
        install(new SelectorParserModule());
        // The concrete server is a singleton, so the instance SMILServiceProvider wraps is shared
        // with any direct injection of it.
        bind(SmilServiceServerImpl.class).in(Singleton.class);
        bind(ISelectorParser.class).toProvider(SelectorParserProvider.class).in(Singleton.class);
        bind(SMILService.class).toProvider(SMILServiceProvider.class).in(Singleton.class);
        bind(ParserSelector.class).to(ParserSelectorSMILImpl.class);
        bind(SmilParseLogger.class).to(SmilParseLoggerAndroidImpl.class);
    }
}
