/*
 * Immutable triple of mean, sigma and amplitude; the constructor stores the values exactly as
 * given, with no checks.
 */
package color.model;

public final class GaussParams {
  public final double mean;
  public final double sigma;
  public final double amplitude;

  public final double getSigma() {
    return this.sigma;
  }

  public final double getAmplitude() {
    return this.amplitude;
  }

  public final double getMean() {
    return this.mean;
  }

  public GaussParams(double mean, double sigma, double amplitude) {
    this.mean = mean;
    this.sigma = sigma;
    this.amplitude = amplitude;
  }
}
