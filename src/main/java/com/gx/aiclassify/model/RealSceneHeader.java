/*
 * Declares an empty type with no fields or methods.
 */
package com.gx.aiclassify.model;

public class RealSceneHeader {
}
