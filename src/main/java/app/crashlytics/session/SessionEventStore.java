/*
 * Stores session event files on disk. Each event is encoded and written as UTF-8 text to a file
 * whose name carries a running counter. After each write, that session's event directory is
 * trimmed to a limit read from settings on that call. The NamedValue store supplies directories
 * and paths, and static helpers read and write whole files as UTF-8 text.
 */
package app.crashlytics.session;

import android.util.Log;

import app.coroutines.ParamsBuilder;

import dispatch.ItemAsset;

import settings.SettingsProvider;

import filters.FilterByKind;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import logs.LogFileManager;

import events.SessionEvent;

import serialization.SessionSerializer;

public final class SessionEventStore {

    public static final int maxEvents = 15;

    public static final SessionSerializer serializer = new SessionSerializer();
    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static final ItemAsset fileComparator = new ItemAsset(25);

    public static final FilterByKind sessionFilter = new FilterByKind(8);

    public final NamedValue fileStore;
    public final SettingsProvider settings;
    public final LogFileManager logFileManager;
    /**
     * Supplies the number in each event file name; it is atomic, so concurrent writes get distinct
     * numbers.
     */
    public final AtomicInteger eventCounter;

    public SessionEventStore(NamedValue fileStore, SettingsProvider settings, LogFileManager logFileManager) {
        this.eventCounter = new AtomicInteger(0);
        this.fileStore = fileStore;
        this.settings = settings;
        this.logFileManager = logFileManager;
    }

    public static void deleteFiles(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }

    /**
     * Reads in 8 KB chunks until the stream reports end of file, then decodes all the bytes as
     * UTF-8; an empty file gives an empty string.
     */
    public static String readFile(File file) throws IOException {
        final int BUFFER_SIZE = 8192;
        final byte[] buffer = new byte[BUFFER_SIZE];

        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try (FileInputStream inputStream = new FileInputStream(file)) {
            int read;
            while ((read = inputStream.read(buffer)) > 0) {
                byteArrayOutputStream.write(buffer, 0, read);
            }

            return new String(
                    byteArrayOutputStream.toByteArray(),
                    UTF8
            );
        }
    }

    /**
     * Replaces any existing content, since FileOutputStream opens the file without append.
     */
    public static void writeFile(File file, String value) throws IOException {
        try (OutputStreamWriter outputStreamWriter =
                     new OutputStreamWriter(new FileOutputStream(file), UTF8)) {
            outputStreamWriter.write(value);
        }
    }

    /**
     * Open and closed session files are sorted together, while native files are sorted separately
     * and appended, so native files always come last.
     */
    public final ArrayList listAllFiles() {
        final ArrayList allFiles = new ArrayList<>();
        allFiles.addAll(NamedValue.listOrEmpty(((File) fileStore.openSessionsDir).listFiles()));
        allFiles.addAll(NamedValue.listOrEmpty(((File) fileStore.closedSessionsDir).listFiles()));
        Collections.sort(allFiles, fileComparator);

        final List<File> nativeFiles = NamedValue.listOrEmpty(((File) fileStore.nativeSessionDir).listFiles());
        Collections.sort(nativeFiles, fileComparator);

        allFiles.addAll(nativeFiles);
        return allFiles;
    }

    /**
     * Uses natural string order reversed, so names a, c, b come back as c, b, a.
     */
    public final NavigableSet listSessionIds() {
        return new TreeSet(
                NamedValue.listOrEmpty(
                        ((File) fileStore.sessionDir).list()
                )
        ).descendingSet();
    }

    public final void writeEvent(SessionEvent event, String sessionId, boolean enqueueEventOnUpload) {
        final int maxEventsToKeep = settings.getSettingsSync().features.limit;
        final String eventJsonString = SessionSerializer.eventEncoder.encode(event);
        // The counter is zero-padded to ten digits, so 7 gives 0000000007 and string order of that
        // part matches numeric order; the underscore suffix is added only when
        // enqueueEventOnUpload is true.
        final String nextEventName = ParamsBuilder.build("event", String.format(Locale.US, "%010d", eventCounter.getAndIncrement()), enqueueEventOnUpload ? "_" : "");

        try {
            writeFile(
                    fileStore.sessionFile(sessionId, nextEventName),
                    eventJsonString
            );
        } catch (IOException e) {
            // A failed write is only logged; the trimming below still runs.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }

        final FilterByKind eventFilter = new FilterByKind(9);
        final File sessionEventsDir = new File((File) fileStore.sessionDir, sessionId);
        sessionEventsDir.mkdirs();
        final List<File> eventFiles = NamedValue.listOrEmpty(sessionEventsDir.listFiles(eventFilter));
        // Trimming deletes from the front of this order, so the files that ItemAsset(26) sorts
        // first are the ones removed.
        Collections.sort(eventFiles, new ItemAsset(26));
        int numEventsToRemove = eventFiles.size();
        // numEventsToRemove tracks how many files remain; with 18 files and a limit of 15 the
        // first three are deleted and the rest kept, and nothing is deleted when there are 15 or
        // fewer.
        for (File eventFile : eventFiles) {
            if (numEventsToRemove > maxEventsToKeep) {
                NamedValue.deleteFile(eventFile);
                numEventsToRemove--;
            }
        }
    }
}
