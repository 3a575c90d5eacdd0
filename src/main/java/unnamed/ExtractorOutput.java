package unnamed;

/** Where an extractor's tracks go; handed to a section reader when it starts. */
public interface ExtractorOutput {
}
