/*
 * Converts an interaction DTO into the UI model that drives an interaction's layout. Nullable text
 * fields become empty strings and nullable numbers become 0. The last stored interacted value for
 * the same id is then read from the local Room database. Finally the optional bounds are rebuilt
 * by translating each DTO position enum into its style counterpart and wrapping integer offsets
 * and sizes in BlazeDp. The method keeps no state between calls, and its database read is a
 * blocking query on whichever thread calls it.
 */
package app.interaction;

import a40.k0_2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.ixsafen.blazesdk.database.BlazeDatabase;
import com.ixsafen.blazesdk.interactions.models.dto.InteractionBoundsDto;
import com.ixsafen.blazesdk.interactions.models.dto.InteractionDto;
import com.ixsafen.blazesdk.interactions.models.dto.InteractionObjectXPositionDto;
import com.ixsafen.blazesdk.interactions.models.dto.InteractionObjectYPositionDto;
import com.ixsafen.blazesdk.interactions.models.dto.InteractionPositionDto;
import com.ixsafen.blazesdk.interactions.models.dto.InteractionRelativeToDto;
import com.ixsafen.blazesdk.interactions.models.dto.InteractionSizeDto;
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel;
import com.ixsafen.blazesdk.style.shared.models.BlazeDp;
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectXPosition;
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition;

import interactions.InteractionStatusDao;
import interactions.ItemMedia;

import app.interactionlayout.InteractionBounds;
import app.interactionlayout.InteractionPosition;
import app.interactionlayout.InteractionSize;
import app.interactionlayout.PlayerType;

import java.util.TreeMap;

public abstract class InteractionMapper {

    // Maps an interaction DTO to its UI model, using defaults for missing values; returns null for a null DTO.
    public static final InteractionModel toInteractionModel(InteractionDto dto) {
        // Declared before the null check and only overwritten when the DTO has a relative width,
        // so a missing width stays 0; zero is the boxed ratio reused for both size ratios when the
        // size block is absent.
        float relativeWidth = 0.0F;
        Float zero = 0.0F;
        // A null DTO skips everything, including the database read, and yields null at the end.
        if (dto != null) {
            String id = dto.getId();
            // Fallback id for the query, so the argument bound below is never null even when the
            // DTO has no id.
            String empty = "";
            if (id == null) {
                id = "";
            }
            String type = dto.getType();
            if (type == null) {
                type = "";
            }
            String htmlUrl = dto.getHtmlUrl();
            if (htmlUrl == null) {
                htmlUrl = "";
            }
            // Each numeric field falls back to 0 when absent: getTopOffset() returning null gives
            // a topOffset of 0.0f, while 12.5f passes through unchanged.
            Float topOffsetValue = dto.getTopOffset();
            float topOffset;
            if (topOffsetValue != null) {
                topOffset = topOffsetValue;
            } else {
                topOffset = 0.0F;
            }
            Float startOffsetValue = dto.getStartOffset();
            float startOffset;
            if (startOffsetValue != null) {
                startOffset = startOffsetValue;
            } else {
                startOffset = 0.0F;
            }
            Float relativeHeightValue = dto.getRelativeHeight();
            float relativeHeight;
            if (relativeHeightValue != null) {
                relativeHeight = relativeHeightValue;
            } else {
                relativeHeight = 0.0F;
            }
            Float relativeWidthValue = dto.getRelativeWidth();
            if (relativeWidthValue != null) {
                relativeWidth = relativeWidthValue;
            }
            String designOverrides = dto.getDesignOverrides();
            if (designOverrides == null) {
                designOverrides = "";
            }
            String initData = dto.getInitData();
            if (initData == null) {
                initData = "";
            }

            // Stored interacted value for this interaction, if any
            BlazeDatabase database = BlazeDatabase.Companion.instance();
            InteractionStatusDao interactionStatusDao;
            String interactedValue;
            // The assignment inside the condition fetches the DAO only when the database instance
            // exists; if either is null, the model carries a null interacted value instead of
            // failing.
            if (database != null && (interactionStatusDao = database.getInteractionStatusDao()) != null) {
                String interactionId = dto.getId();
                String queryId = interactionId != null ? interactionId : empty;
                // The cast assumes the DAO is an ItemMedia so that its db field can run the raw
                // query; any other DAO implementation would throw ClassCastException here.
                RoomDatabase db = ((ItemMedia) interactionStatusDao).db;
                TreeMap pool = RoomSQLiteQuery.queryPool;
                // Takes a pooled query with one argument slot, filled at index 1 below; it must be
                // released after use, which the finally block does.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT interacted_value FROM interactions_status WHERE interaction_id == ?", 1);
                query.bindString(1, queryId);
                // Room check made before the blocking read below; it throws instead of reading
                // when a suspending transaction is in progress.
                db.assertNotSuspendingTransaction();
                Cursor cursor = m20.a_2.X(db, query, false);
                try {
                    // Only column 0 of the first row is read; no matching row and a SQL NULL in
                    // that column both give null.
                    interactedValue = cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
                } finally {
                    // Closing and releasing in finally keeps the cursor from leaking and returns
                    // the query to the pool even if reading throws.
                    cursor.close();
                    query.release();
                }
            } else {
                interactedValue = null;
            }

            // Bounds stay null only when the DTO has none; once bounds exist, a missing position
            // or size is replaced by defaults, so the bounds never hold a null part.
            InteractionBoundsDto boundsDto = dto.getBounds();
            InteractionBounds bounds;
            if (boundsDto != null) {
                InteractionPositionDto positionDto = boundsDto.getPosition();
                InteractionPosition position;
                if (positionDto != null) {
                    InteractionObjectXPositionDto xPositionDto = positionDto.getXPosition();
                    BlazeObjectXPosition blazeXPosition;
                    if (xPositionDto != null) {
                        // Each DTO constant maps to the style constant of the same name; a value
                        // outside these seven cases reaches the default branch, which throws a
                        // k0_2 instead of choosing a position.
                        switch (xPositionDto) {
                            case START_TO_START:
                                blazeXPosition = BlazeObjectXPosition.START_TO_START;
                                break;
                            case START_TO_END:
                                blazeXPosition = BlazeObjectXPosition.START_TO_END;
                                break;
                            case END_TO_START:
                                blazeXPosition = BlazeObjectXPosition.END_TO_START;
                                break;
                            case END_TO_END:
                                blazeXPosition = BlazeObjectXPosition.END_TO_END;
                                break;
                            case CENTER_X:
                                blazeXPosition = BlazeObjectXPosition.CENTER_X;
                                break;
                            case CENTER_TO_START:
                                blazeXPosition = BlazeObjectXPosition.CENTER_TO_START;
                                break;
                            case CENTER_TO_END:
                                blazeXPosition = BlazeObjectXPosition.CENTER_TO_END;
                                break;
                            default:
                                throw new k0_2(0);
                        }
                        if (blazeXPosition == null) {
                            blazeXPosition = BlazeObjectXPosition.START_TO_START;
                        }
                    } else {
                        // A missing x position defaults to START_TO_START.
                        blazeXPosition = BlazeObjectXPosition.START_TO_START;
                    }
                    Integer xOffsetValue = positionDto.getXOffset();
                    BlazeDp xOffset;
                    // Integer offsets are wrapped as dp values: an x offset of 16 becomes new
                    // BlazeDp(16), and a missing offset becomes BlazeDp(0).
                    if (xOffsetValue != null) {
                        int offset = xOffsetValue;
                        xOffset = new BlazeDp(offset);
                    } else {
                        xOffset = new BlazeDp(0);
                    }
                    InteractionRelativeToDto xRelativeToDto = positionDto.getXRelativeTo();
                    PlayerType xRelativeTo;
                    // PLAYER and SCREEN map one to one; without a value the offset is measured
                    // against the screen, and any other constant throws.
                    if (xRelativeToDto != null) {
                        switch (xRelativeToDto) {
                            case PLAYER:
                                xRelativeTo = PlayerType.PLAYER;
                                break;
                            case SCREEN:
                                xRelativeTo = PlayerType.SCREEN;
                                break;
                            default:
                                throw new k0_2(0);
                        }
                    } else {
                        xRelativeTo = PlayerType.SCREEN;
                    }
                    InteractionObjectYPositionDto yPositionDto = positionDto.getYPosition();
                    BlazeObjectYPosition blazeYPosition;
                    // The vertical axis gets the same translation over seven constants, with
                    // TOP_TO_TOP used when the DTO gives no y position.
                    if (yPositionDto != null) {
                        switch (yPositionDto) {
                            case BOTTOM_TO_TOP:
                                blazeYPosition = BlazeObjectYPosition.BOTTOM_TO_TOP;
                                break;
                            case TOP_TO_TOP:
                                blazeYPosition = BlazeObjectYPosition.TOP_TO_TOP;
                                break;
                            case BOTTOM_TO_BOTTOM:
                                blazeYPosition = BlazeObjectYPosition.BOTTOM_TO_BOTTOM;
                                break;
                            case TOP_TO_BOTTOM:
                                blazeYPosition = BlazeObjectYPosition.TOP_TO_BOTTOM;
                                break;
                            case CENTER_TO_TOP:
                                blazeYPosition = BlazeObjectYPosition.CENTER_TO_TOP;
                                break;
                            case CENTER_Y:
                                blazeYPosition = BlazeObjectYPosition.CENTER_Y;
                                break;
                            case CENTER_TO_BOTTOM:
                                blazeYPosition = BlazeObjectYPosition.CENTER_TO_BOTTOM;
                                break;
                            default:
                                throw new k0_2(0);
                        }
                        if (blazeYPosition == null) {
                            blazeYPosition = BlazeObjectYPosition.TOP_TO_TOP;
                        }
                    } else {
                        blazeYPosition = BlazeObjectYPosition.TOP_TO_TOP;
                    }
                    Integer yOffsetValue = positionDto.getYOffset();
                    BlazeDp yOffset;
                    if (yOffsetValue != null) {
                        int offset = yOffsetValue;
                        yOffset = new BlazeDp(offset);
                    } else {
                        yOffset = new BlazeDp(0);
                    }
                    InteractionRelativeToDto yRelativeToDto = positionDto.getYRelativeTo();
                    PlayerType yRelativeTo;
                    if (yRelativeToDto != null) {
                        switch (yRelativeToDto) {
                            case PLAYER:
                                yRelativeTo = PlayerType.PLAYER;
                                break;
                            case SCREEN:
                                yRelativeTo = PlayerType.SCREEN;
                                break;
                            default:
                                throw new k0_2(0);
                        }
                    } else {
                        yRelativeTo = PlayerType.SCREEN;
                    }
                    // Argument order is x position, x offset and x reference, then the same three
                    // for y.
                    position = new InteractionPosition(blazeXPosition, xOffset, xRelativeTo, blazeYPosition, yOffset, yRelativeTo);
                } else {
                    // With no position block, all six values take the same defaults each field
                    // would get alone: START_TO_START, 0 dp, SCREEN, TOP_TO_TOP, 0 dp, SCREEN.
                    BlazeObjectXPosition blazeXPosition = BlazeObjectXPosition.START_TO_START;
                    BlazeDp xOffset = new BlazeDp(0);
                    PlayerType relativeTo = PlayerType.SCREEN;
                    BlazeObjectYPosition blazeYPosition = BlazeObjectYPosition.TOP_TO_TOP;
                    BlazeDp yOffset = new BlazeDp(0);
                    position = new InteractionPosition(blazeXPosition, xOffset, relativeTo, blazeYPosition, yOffset, relativeTo);
                }
                InteractionSizeDto sizeDto = boundsDto.getSize();
                InteractionSize size;
                if (sizeDto != null) {
                    // Ratios pass through as nullable Floats, and absolute sizes become null
                    // rather than 0 when missing, so a partial size block leaves those parts null
                    // in the InteractionSize.
                    Float widthRatio = sizeDto.getWidthRatio();
                    Float heightRatio = sizeDto.getHeightRatio();
                    Integer absoluteWidthValue = sizeDto.getAbsoluteWidth();
                    BlazeDp absoluteWidth;
                    if (absoluteWidthValue != null) {
                        int width = absoluteWidthValue;
                        absoluteWidth = new BlazeDp(width);
                    } else {
                        absoluteWidth = null;
                    }
                    Integer absoluteHeightValue = sizeDto.getAbsoluteHeight();
                    BlazeDp absoluteHeight;
                    if (absoluteHeightValue != null) {
                        int height = absoluteHeightValue;
                        absoluteHeight = new BlazeDp(height);
                    } else {
                        absoluteHeight = null;
                    }
                    size = new InteractionSize(widthRatio, heightRatio, absoluteWidth, absoluteHeight);
                } else {
                    // Only when the whole size block is missing are the ratios set to 0 and the
                    // absolute sizes to BlazeDp(0).
                    BlazeDp absoluteWidth = new BlazeDp(0);
                    BlazeDp absoluteHeight = new BlazeDp(0);
                    size = new InteractionSize(zero, zero, absoluteWidth, absoluteHeight);
                }
                bounds = new InteractionBounds(position, size);
            } else {
                bounds = null;
            }
            // The text fields here are never null, while interactedValue and bounds may be.
            return new InteractionModel(id, type, htmlUrl, topOffset, startOffset, relativeHeight, relativeWidth, designOverrides,
                    initData, interactedValue, bounds);
        }
        return null;
    }
}
