/*
 * Maps thumbnail DTOs to ThumbnailModel values. The list form drops null entries and keeps order,
 * and the single form converts the rendition and translates the DTO type to a thumbnail style
 * type.
 */
package app.mapper;

import com.ixsafen.blazesdk.features.shared.models.shared_models.ThumbnailDto;
import com.ixsafen.blazesdk.features.shared.models.shared_models.ThumbnailModelTypeDto;
import com.ixsafen.blazesdk.style.widgets.MelneNexItemImageStyle;

import java.util.ArrayList;
import java.util.List;

import rendition.RenditionMapper;

import collections.EmptyLists;

import app.linkaction.ThumbnailModel;

public abstract class ThumbnailMapper {
    /**
     * A null list yields the shared empty list. Otherwise a new list holds one model per non-null
     * dto, so [a, null, b] gives two models.
     */
    public static final List toThumbnailModels(List list) {
        if (list != null) {
            ArrayList models = new ArrayList<>();
            for (ThumbnailDto dto : (List<ThumbnailDto>) list) {
                ThumbnailModel model;
                if (dto != null) {
                    model = toThumbnailModel(dto);
                } else {
                    model = null;
                }
                // toThumbnailModel always returns a new model, so only null dtos are dropped here.
                if (model != null) {
                    models.add(model);
                }
            }
            return models;
        }
        return EmptyLists.INSTANCE;
    }

    public static final ThumbnailModel toThumbnailModel(ThumbnailDto dto) {
        // Accepts null: the rendition mapper then receives null and the type stays vertical 2:3.
        ThumbnailModelTypeDto type = dto != null ? dto.getType() : null;
        // Unknown or missing types fall back to the vertical 2:3 thumbnail
        MelneNexItemImageStyle.BlazeThumbnailType thumbnailType =
                MelneNexItemImageStyle.BlazeThumbnailType.VERTICAL_TWO_BY_THREE;
        if (type != null) {
            switch (type) {
                case VERTICAL_TWO_BY_THREE:
                    thumbnailType = MelneNexItemImageStyle.BlazeThumbnailType.VERTICAL_TWO_BY_THREE;
                    break;
                case SQUARE_ICON:
                    thumbnailType = MelneNexItemImageStyle.BlazeThumbnailType.SQUARE_ICON;
                    break;
                // The one renamed case: MAIN_THUMBNAIL becomes CUSTOM, while the other listed
                // types keep the same name.
                case MAIN_THUMBNAIL:
                    thumbnailType = MelneNexItemImageStyle.BlazeThumbnailType.CUSTOM;
                    break;
                case GIF:
                    thumbnailType = MelneNexItemImageStyle.BlazeThumbnailType.GIF;
                    break;
                case ANIMATED_THUMBNAIL_POSTER:
                    thumbnailType = MelneNexItemImageStyle.BlazeThumbnailType.ANIMATED_THUMBNAIL_POSTER;
                    break;
                // DTO types not listed above keep the default set before the switch.
                default:
                    break;
            }
        }
        return new ThumbnailModel(RenditionMapper.map(dto != null ? dto.getRendition() : null), thumbnailType);
    }
}
