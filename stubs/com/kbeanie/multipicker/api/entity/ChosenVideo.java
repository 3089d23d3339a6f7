// Stand-in for Multipicker's (com.kbeanie:multipicker, not served) ChosenVideo, written from its callers.
package com.kbeanie.multipicker.api.entity;

public class ChosenVideo extends ChosenFile {
}
