// m20.a_2: compose-ui's resource functions under R8's merged name, as the decompiled code calls
// them: U = painterResource(id), X = Room's DBUtil.query(db, query, maybeCopy).
package m20

import android.database.Cursor
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.room.RoomDatabase
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteQuery
import app.dispatch.callComposable

object a_2 {
    @JvmStatic fun U(id: Int, composer: Composer, changed: Int): Painter = callComposable(composer) { painterResource(id) }
    @JvmStatic fun X(db: RoomDatabase, sqlQuery: SupportSQLiteQuery, maybeCopy: Boolean): Cursor = query(db, sqlQuery, maybeCopy, null)
}
