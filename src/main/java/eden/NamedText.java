/*
 * Holds a single string, set directly or read from a DataReader. toString returns it followed by
 * one space, so a null text gives "null ".
 */
package eden;

public class NamedText
{
  private String text;
  
  public NamedText() {}
  
  public NamedText(String text)
  {
    setText(text);
  }
  
  public void load(DataReader dataloader)
  {
    this.text = dataloader.readString();
  }
  
  public void copyFrom(NamedText src) {}
  
  public void setText(String text)
  {
    this.text = text;
  }
  
  public String getText()
  {
    return this.text;
  }
  
  @Override
  public String toString()
  {
    return getText() + " ";
  }
}
