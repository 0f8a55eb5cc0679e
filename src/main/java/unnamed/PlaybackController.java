package unnamed;

/** One of the player's queue slots, as PlayerView holds them (TypedHolder's queue role). */
public interface PlaybackController {
}
