/*
 * Keys of standard system properties (file separator, class path, Java home) and the bin, java and
 * -cp words of a Java command line.
 */
package com.qualavex.nova.trap.common.util;

public class ApexConstants
{
    public static String FILESEPERATOR = "file.separator";

    public static String JAVACLASSPATH = "java.class.path";

    public static String JAVAHOME = "java.home";

    public static String BIN = "bin";

    public static String JAVA = "java";

    public static String CP = "-cp";
}
