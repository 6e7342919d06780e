/*
 * Empty class with no fields or methods.
 */
package com.fentalia.like.model;

public class MovieDetail {
}
