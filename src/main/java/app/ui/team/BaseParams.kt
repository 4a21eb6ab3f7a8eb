/*
 * Builds composables for a team section and a labelled avatar grid or row, and reads a binary
 * font-style metadata table. ContentItem unpacks a loaded CirclesWidgetData into AvatarWithLabel.
 * readMetadata walks a big-endian table directory to the 'meta' table. It then walks that table's
 * tag directory to the first schema item and returns a MetadataList positioned on it.
 */
package app.ui.team

import app.view2.MetadataList
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import java.io.IOException
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import app.widgets.LocalDimens
import app.util2.StoriesGrid
import app.effects.ThunkAction
import app.widget.data.CirclesWidgetData
import x10.LabelStyle
import app.nam.Loaded
import app.nam.Loading
import app.team.TeamUiEntity
import app.garlevo.HeaderConfig

@Composable
fun TeamSection(team: TeamUiEntity, enabled: Boolean, action: ThunkAction) {
  // Keyed on action, so clickable receives the same lambda instance across recompositions until
  // action changes.
  val onClick = remember(action) {
    { action() }
  }
  ConstraintLayout(modifier = Modifier.clickable(onClick = onClick)) {
    TeamItem(team, enabled, action)
  }
}

@Composable
fun ProvideContentColor(
  color: Color,
  from: TextStyle,
  body: @Composable () -> Unit
) {
  // Fields set in from override the inherited style, and unset ones keep the current values.
  val mergedStyle = LocalTextStyle.current.merge(from)
  CompositionLocalProvider(
    LocalContentColor provides color,
    LocalTextStyle provides mergedStyle,
    content = body
  )
}


@Composable
fun AvatarWithLabel(
  label: String, labels: List<String>, limit: Int?,
  showImage: Boolean, compact: Boolean
) {
  Column {
    // An empty title skips the label header.
    if (label.isNotEmpty()) {
      com.bumptech.glide.RouteBase.b(
        Modifier.padding(LocalDimens.current.spacing),
        label,
        null,
        false,
        LabelStyle.DEFAULT,
        LabelStyle.DEFAULT,
        false,
        HeaderConfig(),
        remember { {} }
      )
    }

    val padding = PaddingValues(
      top = LocalDimens.current.spacing,
      bottom = LocalDimens.current.sectionSpacing
    )
    // showImage selects the full-width grid; otherwise a row of fixed height is drawn with the
    // same spacing.
    if (showImage) {
      StoriesGrid(Modifier.padding(padding).fillMaxWidth(), label, labels, limit)
    } else {
      // Compact rows are shorter
      com.bumptech.glide.c_2.b(
        Modifier.height(if (compact) 150.dp else 190.dp)
          .padding(top = LocalDimens.current.spacing, bottom = LocalDimens.current.sectionSpacing),
        label, labels, limit, compact
      )
    }
  }
}

@Composable
fun ContentItem(data: CirclesWidgetData) {
  when (val state = data.data) {
    is Loaded -> {
      val content = state.value
      // displayAsGrid becomes showImage, and displayItemsAsCircles becomes compact.
      AvatarWithLabel(
        content.title, content.labels, content.maxItems,
        content.displayAsGrid, content.displayItemsAsCircles
      )
    }
    // Nothing is shown while loading
    Loading -> {}
  }
}

@Throws(IOException::class)
fun readMetadata(buffer: MappedByteBuffer): MetadataList {
  // A duplicate shares the bytes but has its own position and byte order, so the caller's buffer
  // keeps its position.
  val bb = buffer.duplicate()
  bb.order(ByteOrder.BIG_ENDIAN)

  bb.position(bb.position() + 4) // Skip MajorVersion and MinorVersion
  // The count is read as unsigned 16-bit, and more than 100 records is treated as unreadable
  // input.
  val recordCount: Int = bb.short.toInt() and 0xFFFF
  if (recordCount > 100) throw IOException("Cannot read metadata.")
  bb.position(bb.position() + 6) // Skip the rest of the header

  var chunkOffset: Long = -1
  // Each directory record is 16 bytes. The loop stops at the first record tagged METADATA_FIELD,
  // and chunkOffset stays -1 if none is found.
  for (i in 0 until recordCount) {
    val id: Int = bb.int // Table tag
    bb.position(bb.position() + 4) // Skip Checksum
    val recordOffset = bb.int.toLong() and 0x00000000ffffffffL // Record Offset
    bb.position(bb.position() + 4) // Skip table length

    if (METADATA_FIELD == id) {
      chunkOffset = recordOffset
      break
    }
  }

  if (chunkOffset != -1L) {
    // Moves to the absolute chunkOffset: at position 28 with chunkOffset 200, the step is 172.
    val position: Int = (chunkOffset - bb.position().toLong()).toInt()
    bb.position(bb.position() + position)
    bb.position(bb.position() + 12) // Skip the metadata table header

    val numTagDirItems = bb.int.toLong() and 0x00000000ffffffffL

    // Each tag entry is 12 bytes. Entries with other tags are passed over, and the first schema
    // entry is returned.
    for (i in 0 until numTagDirItems) {
      val tagName = bb.int
      val dataItemOffset = bb.int.toLong() and 0x00000000ffffffffL
      bb.int // Skip size of data item
      val isDataItemTextOrBinary = DATA_SCHEMA == tagName || DATA_ENRICHED_SCHEMA == tagName
      if (!isDataItemTextOrBinary) continue

      // Item offsets are relative to the start of the metadata table.
      bb.position((dataItemOffset + chunkOffset).toInt()) // Position the pointer to the data object

      val metadataList = MetadataList()
      // Data inside the item is little-endian.
      bb.order(ByteOrder.LITTLE_ENDIAN)
      val offset = bb.getInt(bb.position())
      // Example: at 1000 an int of 12 gives position 1012, and an int of 8 there gives offset
      // 1004, where the 16-bit count is read.
      val position = bb.position() + offset
      metadataList.buffer = bb
      metadataList.position = position
      metadataList.offset = position - bb.getInt(position)
      metadataList.count = metadataList.buffer.getShort(metadataList.offset).toInt()
      return metadataList
    }
  }
  // Reached when there is no meta table or no schema item.
  throw IOException("Cannot read metadata.")
}

// 'meta' table tag
private const val METADATA_FIELD: Int =
  (('m'.code shl 24) or ('e'.code shl 16) or ('t'.code shl 8) or 'a'.code)

// 'Emji' data tag
private const val DATA_SCHEMA: Int =
  (('E'.code shl 24) or ('m'.code shl 16) or ('j'.code shl 8) or 'i'.code)

// 'emji' data tag
private const val DATA_ENRICHED_SCHEMA: Int =
  (('e'.code shl 24) or ('m'.code shl 16) or ('j'.code shl 8) or 'i'.code)
