package unnamed;

/** A damped spring toward finalPosition; step moves a value and velocity on by a number of milliseconds. */
public final class SpringConfig {
    public double finalPosition;
    public double stiffness = 1500.0;
    public double dampingRatio = 0.5;
    public double valueThreshold = 0.0075;
    public double velocityThreshold = 0.0075 * 62.5;
    private final SpringStep result = new SpringStep();

    public SpringStep step(double value, float velocity, long deltaMs) {
        double dt = deltaMs / 1000.0;
        double omega = Math.sqrt(stiffness);
        double x0 = value - finalPosition;
        double v0 = velocity;
        double x;
        double v;
        if (dampingRatio > 1.0) {
            double root = Math.sqrt(dampingRatio * dampingRatio - 1.0);
            double gammaPlus = -dampingRatio * omega + omega * root;
            double gammaMinus = -dampingRatio * omega - omega * root;
            double coeffA = x0 - (gammaMinus * x0 - v0) / (gammaMinus - gammaPlus);
            double coeffB = (gammaMinus * x0 - v0) / (gammaMinus - gammaPlus);
            x = coeffA * Math.exp(gammaMinus * dt) + coeffB * Math.exp(gammaPlus * dt);
            v = coeffA * gammaMinus * Math.exp(gammaMinus * dt) + coeffB * gammaPlus * Math.exp(gammaPlus * dt);
        } else if (dampingRatio == 1.0) {
            double coeffA = x0;
            double coeffB = v0 + omega * x0;
            x = (coeffA + coeffB * dt) * Math.exp(-omega * dt);
            v = x * -omega + coeffB * Math.exp(-omega * dt);
        } else {
            double damped = omega * Math.sqrt(1.0 - dampingRatio * dampingRatio);
            double cosCoeff = x0;
            double sinCoeff = (dampingRatio * omega * x0 + v0) / damped;
            double decay = Math.exp(-dampingRatio * omega * dt);
            x = decay * (cosCoeff * Math.cos(damped * dt) + sinCoeff * Math.sin(damped * dt));
            v = x * -omega * dampingRatio
                    + decay * (-damped * cosCoeff * Math.sin(damped * dt) + damped * sinCoeff * Math.cos(damped * dt));
        }
        result.position = (float) (x + finalPosition);
        result.velocity = (float) v;
        return result;
    }
}
