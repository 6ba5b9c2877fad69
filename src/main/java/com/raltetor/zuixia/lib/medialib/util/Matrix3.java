/*
 * Holds a 3x3 float matrix as nine row-major values, the layout of Android Matrix getValues and
 * setValues, so ImageUtils.saveMark can convert between them. getValues returns a copy.
 */
package com.raltetor.zuixia.lib.medialib.util;

public class Matrix3 {

    public float[] values = new float[9];

    /**
     * 复制
     *
     * @return
     */
    public Matrix3 copy() {
        return new Matrix3(getValues());
    }

    /**
     * 获取矩阵对应的九个内容
     *
     * @return
     */
    public float[] getValues() {
        float[] dst = new float[9];
        System.arraycopy(values, 0, dst, 0, 9);
        return dst;
    }

    /**
     * 求逆矩阵
     *
     * @return
     */
    public Matrix3 inverseMatrix() {
        // Uses only scale and translation entries and ignores skew and perspective. Scale 2 with
        // translation 10 on both axes inverts to scale 0.5 and translation -5; a zero scale gives
        // infinite entries.
        float[] m = this.copy().getValues();
        final float a11 = m[0];
        final float a13 = m[2];
        final float a22 = m[4];
        final float a23 = m[5];

        float[] invert = new float[9];
        invert[0] = 1.0f / a11;
        invert[1] = 0;
        invert[2] = -1 * a13 / a11;
        invert[3] = 0;
        invert[4] = 1.0f / a22;
        invert[5] = -1 * a23 / a22;
        invert[6] = 0;
        invert[7] = 0;
        invert[8] = 1;

        return new Matrix3(invert);
    }

    /**
     * 当前矩阵乘以参数矩阵
     *
     * @param other
     */
    public void multiply(Matrix3 other) {
        // Computes this = this × other; both operands are copied first so writes don't feed back
        // into later products, which also makes multiply(this) work.
        float[] m1 = this.copy().getValues();
        float[] m2 = other.copy().getValues();
        values[0] = m1[0] * m2[0] + m1[1] * m2[3] + m1[2] * m2[6];
        values[1] = m1[0] * m2[1] + m1[1] * m2[4] + m1[2] * m2[7];
        values[2] = m1[0] * m2[2] + m1[1] * m2[5] + m1[2] * m2[8];

        values[3] = m1[3] * m2[0] + m1[4] * m2[3] + m1[5] * m2[6];
        values[4] = m1[3] * m2[1] + m1[4] * m2[4] + m1[5] * m2[7];
        values[5] = m1[3] * m2[2] + m1[4] * m2[5] + m1[5] * m2[8];

        values[6] = m1[6] * m2[0] + m1[7] * m2[3] + m1[8] * m2[6];
        values[7] = m1[6] * m2[1] + m1[7] * m2[4] + m1[8] * m2[7];
        values[8] = m1[6] * m2[2] + m1[7] * m2[5] + m1[8] * m2[8];
    }

    /**
     * setValues
     *
     * @param values
     */
    public void setValues(float[] values) {
        // Copies values.length entries: fewer than nine leave the rest unchanged, more than nine
        // throw ArrayIndexOutOfBoundsException.
        int length = values.length;
        for (int i = 0; i < length; i++) {
            this.values[i] = values[i];
        }
    }

    public Matrix3(float[] values) {
        this();
        setValues(values);
    }

    public Matrix3() {
        super();
    }
}
