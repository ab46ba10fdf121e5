/*
 * OTHER covers any device where neither property RomUtils checks is set.
 */
package com.wg.common.util.rom;

public enum RomType {
    EMUI, MIUI, OTHER
}
