/*
 * Three consecutive int ids, 2132082688 to 2132082690, held as public static fields.
 */
package com.evvovia.aicartoon;

public final class R$xml {
    public static int backup_rules = 2132082688;
    public static int data_extraction_rules = 2132082689;
    public static int file_provider_paths = 2132082690;

    private R$xml() {
    }
}
