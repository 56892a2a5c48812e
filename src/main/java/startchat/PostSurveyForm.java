package startchat;

/** The survey shown after a chat. */
public class PostSurveyForm {
}
