package com.ixsafen.blazesdk.widgets.models

/**
 * The body of the widget configuration call. No caller reads its fields yet, so none is
 * declared; the body is accepted as it comes.
 */
class WidgetRemoteConfigRemoteResponse
