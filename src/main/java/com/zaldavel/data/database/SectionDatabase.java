package com.zaldavel.data.database;

/**
 * Declares no fields or methods; only its name and package exist.
 */
public class SectionDatabase {

}
