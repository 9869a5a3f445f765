/*
 * Base for four kinds of memory entries, DiaryItem, AnniversaryItem, PhotoItem and WhisperItem.
 * Each gets a storage key, a label and a color, chosen by testing the runtime type in that fixed
 * order. Subclasses supply only the date and date-time. Any other subclass falls through to the
 * final check, where each of the three methods throws A1.x_2, so a new kind needs a branch in all
 * three.
 */
package app.ui;

import app.icons.AppTheme;
import java.time.LocalDate;
import java.time.LocalDateTime;

public abstract class MemoryItem {
    public abstract LocalDate getDate();

    public abstract LocalDateTime getDateTime();

    /**
     * Passes a per-type prefix (diary-, anniv-, photo-, whisper-) and the entry's id to R.c_2.A;
     * the anniversary prefix is the short anniv- while getLabel returns anniversary.
     */
    public final String getStorageKey() {
        if (this instanceof DiaryItem) {
            return R.c_2.A("diary-", ((DiaryItem) this).entry.getId());
        }
        if (this instanceof AnniversaryItem) {
            return R.c_2.A("anniv-", ((AnniversaryItem) this).item.getId());
        }
        if (this instanceof PhotoItem) {
            return R.c_2.A("photo-", ((PhotoItem) this).memory.getId());
        }
        if (!(this instanceof WhisperItem)) {
            throw new A1.x_2();
        }
        // WhisperItem's id is read from the field note.id, while the other three types call
        // getId().
        return R.c_2.A("whisper-", ((WhisperItem) this).note.id);
    }

    /**
     * Returns a fixed lowercase name per type, which is not always the same as the key prefix.
     */
    public final String getLabel() {
        if (this instanceof DiaryItem) {
            return "diary";
        }
        if (this instanceof AnniversaryItem) {
            return "anniversary";
        }
        if (this instanceof PhotoItem) {
            return "photo";
        }
        if (!(this instanceof WhisperItem)) {
            throw new A1.x_2();
        }
        return "whisper";
    }

    /**
     * Returns an AppTheme color chosen by type (link, nav, highlight or secondary text).
     */
    public final long getColor() {
        if (this instanceof DiaryItem) {
            return AppTheme.getLinkColor();
        }
        if (this instanceof AnniversaryItem) {
            return AppTheme.getNavColor();
        }
        if (this instanceof PhotoItem) {
            return AppTheme.getHighlightColor();
        }
        if (!(this instanceof WhisperItem)) {
            throw new A1.x_2();
        }
        return AppTheme.getSecondaryTextColor();
    }
}
