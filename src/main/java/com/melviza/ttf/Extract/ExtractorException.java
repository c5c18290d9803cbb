/*
 * Checked exception that carries only a message, handed to Exception.
 */
package com.melviza.ttf.Extract;

public class ExtractorException extends Exception {
    public ExtractorException(String message) {
        super(message);
    }
}
