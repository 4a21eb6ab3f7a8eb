// Stand-in for the video-stories kit's labels data source of a widget's remote config (not in
// the tree). DataSourceRemoteDto holds it and nothing reads its fields, so it has none.
package com.ixsafen.blazesdk.widgets.models

internal class LabelsDataSourceRemoteDto
