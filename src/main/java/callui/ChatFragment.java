package callui;

import androidx.fragment.app.Fragment;

/** The chat shown beside a call; back from it returns to the chat screen. */
public class ChatFragment extends Fragment {
}
