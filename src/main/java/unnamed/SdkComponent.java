package unnamed;

/** The SDK component on whose behalf an ApiCall is made. */
public class SdkComponent {
}
