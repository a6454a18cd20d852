package cn.torrivex.sound_recorder

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.MediaColumns
import java.io.File
import java.io.FileNotFoundException
import org.robolectric.Robolectric

/**
 * The device's MediaStore, the host's part under Robolectric (not the app's code). Robolectric's
 * own fake renames every inserted file, drops media_type and moves no file on a rename; this
 * provider for authority `media` does what a device's MediaProvider does for the calls this app
 * makes: rows in an in-memory SQLite table, each file at RELATIVE_PATH/DISPLAY_NAME on external
 * storage (a used name gets " (1)"), media_type from the mime type, selection, sort order, limit
 * and offset as the callers pass them, a new DISPLAY_NAME or RELATIVE_PATH moves the file, and a
 * delete removes row and file. Start and AppTest register it with [install].
 */
class DeviceMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // An in-memory database, lost with the provider, so each install starts empty.
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, " +
                "relative_path TEXT, title TEXT, mime_type TEXT, media_type INTEGER DEFAULT 0, duration INTEGER, " +
                "_size INTEGER DEFAULT 0, date_added INTEGER, date_modified INTEGER, bucket_id INTEGER, " +
                "bucket_display_name TEXT, width INTEGER, height INTEGER, orientation INTEGER, is_pending INTEGER DEFAULT 0)"
        )
        return true
    }

    private val root get() = Environment.getExternalStorageDirectory()

    /** The rows a uri names: one by its id, the media of its kind, or every file. */
    private fun where(uri: Uri, selection: String?) = listOfNotNull(
        uri.lastPathSegment?.toLongOrNull()?.let { "_id=$it" },
        kinds[uri.pathSegments.getOrNull(1)]?.let { "media_type=$it" },
        selection?.takeIf { it.isNotBlank() }?.let { "($it)" }
    ).joinToString(" AND ").ifEmpty { null }

    /** A path in folder for name that no file or row holds yet, as a device numbers a clash. */
    private fun freePath(folder: File, name: String): String {
        // E.g. "a.m4a" becomes "a (1).m4a", "a (2).m4a"; a name without a dot gets no extension,
        // "memo (1)".
        val base = name.substringBeforeLast('.')
        val ext = name.substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".$it" }
        return generateSequence(0) { it + 1 }.map { File(folder, if (it == 0) name else "$base ($it)$ext") }
            .first { !it.exists() && count("_data=?", it.path) == 0 }.path
    }

    private fun count(where: String, vararg args: String) =
        db.rawQuery("SELECT COUNT(*) FROM files WHERE $where", args).use { it.moveToFirst(); it.getInt(0) }

    /** Fills the columns a device derives from the file's path. */
    private fun ContentValues.placedAt(path: String) {
        val file = File(path)
        put("_data", path)
        put(MediaColumns.DISPLAY_NAME, file.name)
        // Relative to external storage with a trailing "/", e.g. "Music/"; the path needs a
        // parent.
        put(MediaColumns.RELATIVE_PATH, file.parentFile!!.relativeTo(root).path + "/")
        // Same for every file of a folder, whatever the case of its path.
        put(MediaColumns.BUCKET_ID, file.parent!!.lowercase().hashCode())
        put(MediaColumns.BUCKET_DISPLAY_NAME, file.parentFile!!.name)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values ?: ContentValues())
        val kind = kinds[uri.pathSegments.getOrNull(1)]
        val mime = row.getAsString(MediaColumns.MIME_TYPE).orEmpty()
        // "image/png" maps by plural to 1, "audio/mp4" by singular to 2, "video/mp4" to 3;
        // otherwise the uri's kind, else 0.
        row.put("media_type", kinds[mime.substringBefore('/') + "s"] ?: kinds[mime.substringBefore('/')] ?: kind ?: 0)
        // A given _data is kept as is, with no clash numbering; otherwise the folder is
        // RELATIVE_PATH, else the kind's standard folder, else Download.
        val path = row.getAsString("_data") ?: freePath(
            File(root, row.getAsString(MediaColumns.RELATIVE_PATH) ?: folders[kind] ?: Environment.DIRECTORY_DOWNLOADS),
            row.getAsString(MediaColumns.DISPLAY_NAME) ?: "${System.currentTimeMillis()}"
        )
        row.placedAt(path)
        if (!row.containsKey(MediaColumns.TITLE)) row.put(MediaColumns.TITLE, File(path).nameWithoutExtension)
        // Seconds, as MediaStore dates are.
        val now = System.currentTimeMillis() / 1000
        row.put(MediaColumns.DATE_ADDED, now)
        row.put(MediaColumns.DATE_MODIFIED, now)
        return ContentUris.withAppendedId(uri, db.insert("files", null, row))
    }

    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, signal: CancellationSignal?): Cursor {
        val args = queryArgs ?: Bundle.EMPTY
        // An SQL limit string wins; otherwise a limit of 20 with offset 40 gives "20 offset 40",
        // and no or a negative limit gives none.
        val limit = args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT) ?: args.getInt(ContentResolver.QUERY_ARG_LIMIT, -1)
            .takeIf { it >= 0 }?.let { "$it offset ${args.getInt(ContentResolver.QUERY_ARG_OFFSET, 0)}" }
        return select(uri, projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit)
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
        select(uri, projection, selection, args, sortOrder, null)

    private fun select(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?, limit: String?): Cursor {
        // The files' sizes as they are now, as the device's file system reports a closed file.
        db.rawQuery("SELECT _id, _data FROM files", null).use {
            while (it.moveToNext()) db.execSQL("UPDATE files SET _size=? WHERE _id=?", arrayOf(File(it.getString(1)).length(), it.getLong(0)))
        }
        return db.query("files", projection, where(uri, selection), args, null, null, sortOrder, limit)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        val rows = db.query("files", arrayOf("_id", "_data"), where(uri, selection), args, null, null, null)
            .use { generateSequence { if (it.moveToNext()) it.getLong(0) to File(it.getString(1)) else null }.toList() }
        var updated = 0
        for ((id, old) in rows) {
            val row = ContentValues(values ?: ContentValues())
            val name = row.getAsString(MediaColumns.DISPLAY_NAME)
            val relative = row.getAsString(MediaColumns.RELATIVE_PATH)
            if (name != null || relative != null) {
                val folder = relative?.let { File(root, it) } ?: old.parentFile!!
                // Keeps the path when it does not change, as freePath would number it past the
                // file itself.
                val target = if (File(folder, name ?: old.name) == old) old.path else freePath(folder, name ?: old.name)
                folder.mkdirs()
                // A failed move leaves the row untouched and uncounted; a row whose file is
                // missing still gets the new path.
                if (old.exists() && !old.renameTo(File(target))) continue
                row.placedAt(target)
            }
            updated += db.update("files", row, "_id=?", arrayOf("$id"))
        }
        return updated
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        val where = where(uri, selection)
        db.query("files", arrayOf("_data"), where, args, null, null, null).use {
            // Files go before their rows, which hold their paths; a directory is never deleted.
            while (it.moveToNext()) File(it.getString(0)).takeIf { file -> file.isFile }?.delete()
        }
        return db.delete("files", where, args)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = db.query("files", arrayOf("_data"), where(uri, null), null, null, null, null)
            .use { if (it.moveToFirst()) it.getString(0) else null } ?: throw FileNotFoundException("$uri")
        // The folder is made first, so opening a new row's path for writing succeeds.
        return ParcelFileDescriptor.open(File(path).apply { parentFile?.mkdirs() }, ParcelFileDescriptor.parseMode(mode))
    }

    override fun getType(uri: Uri): String? =
        db.query("files", arrayOf("mime_type"), where(uri, null), null, null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }

    companion object {
        private val kinds = mapOf("images" to 1, "audio" to 2, "video" to 3)
        private val folders = mapOf(1 to Environment.DIRECTORY_PICTURES, 2 to Environment.DIRECTORY_MUSIC, 3 to Environment.DIRECTORY_MOVIES)

        /** Puts this provider in place of Robolectric's fake for authority `media`. */
        fun install(): DeviceMediaStore = Robolectric.setupContentProvider(DeviceMediaStore::class.java, "media")
    }
}
