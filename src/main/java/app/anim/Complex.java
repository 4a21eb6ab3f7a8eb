package app.anim;

/** A complex number, a root of the spring's characteristic equation ({@link DampedSpringSpec}). */
public final class Complex {
    public double real;
    public double imaginary;

    public Complex(double real, double imaginary) {
        this.real = real;
        this.imaginary = imaginary;
    }
}
