package com.qualavex.nova.trap.common.util;

import java.io.File;
import java.util.Collection;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class ApexFileUtility
{

    /**
     * Lists files under filePath recursively that end in the given extensions; with no extensions,
     * only "xml" files are listed. Returns null, not an empty collection, when the path does not
     * exist or is not a directory.
     */
    public static Collection<File> getFilesList(String filePath, String... extensions)
    {
        Collection<File> fileNamesList = null;
        // Normalizing yields null for a relative path that climbs above its root: that path is
        // then used as it is given.
        String normalizedPath = FilenameUtils.normalize(filePath);
        File directory = new File(normalizedPath != null ? normalizedPath : filePath);
        if (directory.exists() && directory.isDirectory())
        {
            if (extensions != null && extensions.length > 0)
            {

                // Extensions are given without the leading dot, e.g. "xml" rather than ".xml".
                fileNamesList = FileUtils.listFiles(directory, extensions, true);
            } else
            {
                extensions = new String[] { "xml" };
                fileNamesList = FileUtils.listFiles(directory, extensions, true);
            }
        }
        return fileNamesList;
    }
}
