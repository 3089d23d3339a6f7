// Stand-in for Multipicker's (com.kbeanie:multipicker, not served) ChosenImage, written from its callers.
package com.kbeanie.multipicker.api.entity;

public class ChosenImage extends ChosenFile {
}
