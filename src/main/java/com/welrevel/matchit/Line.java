package com.welrevel.matchit;

/**
 * A line drawn between the centres of two matched images.
 */
public class Line {
    private final float startX, startY, endX, endY;

    public Line(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    public float getEndX() {
        return endX;
    }

    public float getEndY() {
        return endY;
    }

    /**
     * True for the same two end points, drawn in either direction.
     */
    public boolean equalTo(Line other) {
        return (startX == other.startX && startY == other.startY && endX == other.endX && endY == other.endY)
                || (startX == other.endX && startY == other.endY && endX == other.startX && endY == other.startY);
    }
}
