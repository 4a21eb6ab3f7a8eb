/*
 * Guice module that binds the warming overlay view interfaces to their Android and shared
 * implementations. The two Android implementation classes are bound as singletons first. Every
 * interface linked to them below then resolves to one shared instance, so the same
 * PlayOverlayViewAndroidImpl object serves as both the play overlay view and the overlay button
 * value-change handler.
 */
package com.calbeto.adk.player.di;

import com.google.inject.AbstractModule;
import com.calbeto.pdk.warming.view.api.shared.HasOverlayButtonValueChangeHandler;
import com.calbeto.pdk.warming.view.api.shared.PlayOverlayView;
import com.calbeto.pdk.warming.view.api.shared.WarmingImageView;
import com.calbeto.pdk.warming.view.api.shared.WarmingOverlayView;
import com.calbeto.pdk.warming.view.impl.android.PlayOverlayViewAndroidImpl;
import com.calbeto.pdk.warming.view.impl.android.WarmingImageViewAndroidImpl;
import com.calbeto.pdk.warming.view.impl.shared.WarmingOverlayViewDefaultImpl;

import javax.inject.Singleton;

public class WarmingOverlayModule extends AbstractModule
{
  @Override
  protected void configure()
  {
    bind(PlayOverlayViewAndroidImpl.class).in(Singleton.class);
    bind(WarmingImageViewAndroidImpl.class).in(Singleton.class);
    bind(WarmingImageView.class).to(WarmingImageViewAndroidImpl.class);
    bind(HasOverlayButtonValueChangeHandler.class).to(PlayOverlayViewAndroidImpl.class);
    bind(PlayOverlayView.class).to(PlayOverlayViewAndroidImpl.class);
    // This binding carries its own singleton scope, so the default overlay view is created once
    // per injector.
    bind(WarmingOverlayView.class).to(WarmingOverlayViewDefaultImpl.class).in(Singleton.class);
  }

}
